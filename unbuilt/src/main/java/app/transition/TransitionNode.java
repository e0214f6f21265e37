/*
 * Layout node that sizes, offsets and scales one child while a transition runs. When
 * measureScope.o() is true, it only measures the child and records its packed size in lastSize.
 * Otherwise, if isVisible holds, it builds alpha, scale and slide values from transitionData and
 * animates size and offsets from lastSize through its own three animations. It then places the
 * child with B.t_2. lastAlignment is resolved once per transition and cleared when the
 * transition's c() matches d. C0 resets lastSize to the b_2.a sentinel so the next visible pass
 * starts from a fresh measurement.
 */
package app.transition;

import A.B0_2;

/** Drives the transition of a node with dynamically measured size. */
public final class TransitionNode extends G.g0_2 {

  public final SizeLambda enterLambda;
  public final SizeLambda exitLambda;

  /**
   * Packed width (high 32 bits) and height (low 32 bits) of the last child measured while
   * measureScope.o() was true; b_2.a marks that no size is stored.
   */
  public long lastSize;
  public B0_2 transition;
  public A.s0_2 alphaAnimation;
  public A.s0_2 scaleAnimation;
  public A.s0_2 slideAnimation;
  public EnterSource enterSource;
  public ExitSource exitSource;
  public cb.a_2 isVisible;
  public TransitionArgs transitionData;
  /**
   * Alignment cached for the transition in progress. m0.b_2.n is stored when none resolves, so the
   * lookup is not repeated on each pass.
   */
  public m0.d_2 lastAlignment;

  public TransitionNode(
      B0_2 transition,
      A.s0_2 alphaAnimation,
      A.s0_2 scaleAnimation,
      A.s0_2 slideAnimation,
      EnterSource enterSource,
      ExitSource exitSource,
      cb.a_2 isVisible,
      TransitionArgs args) {
    super(1);

    this.transition = transition;
    this.alphaAnimation = alphaAnimation;
    this.scaleAnimation = scaleAnimation;
    this.slideAnimation = slideAnimation;
    this.enterSource = enterSource;
    this.exitSource = exitSource;
    this.isVisible = isVisible;
    this.transitionData = args;
    this.lastSize = androidx.compose.animation.b_2.a;
    s3.l_2.O(0, 0, 15);
    // Index 0 and 1 select each SizeLambda's behavior; in measure, enterLambda feeds
    // alphaAnimation and exitLambda feeds slideAnimation.
    this.enterLambda = new SizeLambda(this, 0);
    this.exitLambda = new SizeLambda(this, 1);
  }

  @Override
  public final void C0() {
    this.lastSize = androidx.compose.animation.b_2.a;
  }

  /**
   * Picks the alignment from the relevant enter/exit source’s `AlignmentState`
   * based on whether the transition is going from pre‑enter to visible.
   */
  public final m0.d_2 resolveAlignment() {
    // The source that matches the direction wins when its alignment is set. Otherwise the other
    // source's alignment is returned even if null, and null results when that source has no
    // AlignmentState. Both sources must be the concrete EnterTransitionSource and
    // ExitTransitionSource types, or the casts throw ClassCastException.
    boolean useEnter =
        this.transition
            .f()
            .c(TransitionState.PreEnter, TransitionState.Visible);

    if (useEnter) {
      // if enter is active the alignment is taken from enterSource.state
      AlignmentState enterState = ((EnterTransitionSource) this.enterSource).state.alignmentState;
      if (enterState != null && enterState.alignment != null) {
        return enterState.alignment;
      }

      AlignmentState exitState = ((ExitTransitionSource) this.exitSource).state.alignmentState;
      if (exitState != null) {
        return exitState.alignment;
      }

      return null;
    }

    AlignmentState exitState = ((ExitTransitionSource) this.exitSource).state.alignmentState;
    if (exitState != null && exitState.alignment != null) {
      return exitState.alignment;
    }

    AlignmentState enterState = ((EnterTransitionSource) this.enterSource).state.alignmentState;
    if (enterState != null) {
      return enterState.alignment;
    }

    return null;
  }

  @Override
  public final I0.V measure_3p2s80s(I0.W_2 measureScope, I0.T_2 measurable, long constraints) {
    // drop the cached alignment when both transition states match, otherwise resolve it once.
    if (this.transition.c() == this.transition.d.getValue()) {
      this.lastAlignment = null;
    } else if (this.lastAlignment == null) {
      m0.d_2 resolved = resolveAlignment();
      this.lastAlignment = resolved != null ? resolved : m0.b_2.n;
    }

    Qa.w_2 alignmentLines = Qa.w_2.n;

    // This pass records the size for later passes and reports it unchanged; no animation runs
    // here.
    if (measureScope.o()) {
      // measure the child, store its packed size and return a layout that places the child.
      I0.e0_2 placeable = measurable.a(constraints);
      long packed = D4.b_2.e(placeable.n, placeable.o);
      this.lastSize = packed;
      // Example: a packed value of (200L << 32) | 100 unpacks to width 200 and height 100.
      int width = (int) (packed >>> 32);
      int height = (int) (packed & 0xFFFFFFFFL);
      return measureScope.L(
          width,
          height,
          alignmentLines,
          new G.n_2(placeable, 17));
    }

    if ((Boolean) this.isVisible.invoke()) {
      // compute entering/exit animations from transitionData and its sources
      TransitionArgs td = this.transitionData;
      A.s0_2 alphaAnim = td.alpha;
      EnterSource enter = td.enterSource;
      ExitSource exit = td.exitSource;
      // EnterExitLambda indices 0 and 1 go with alpha, and 2 and 3 with scale. Each value stays
      // null when its A.s0_2 is absent.
      A.r0_2 alpha = alphaAnim != null ? alphaAnim.a(
          new EnterExitLambda(enter, exit, 0),
          new EnterExitLambda(enter, exit, 1)) : null;

      A.s0_2 scaleAnim = td.scale;
      A.r0_2 scale = scaleAnim != null ? scaleAnim.a(
          new EnterExitLambda(enter, exit, 2),
          new EnterExitLambda(enter, exit, 3)) : null;

      // take the value from the first source that has one (may be null).
      t0.X_2 target = null;
      // In PreEnter the enter source's size is preferred, and in other states the exit source's.
      // The other source is consulted only when the preferred one has no SizeState.
      if (td.transition.c() == TransitionState.PreEnter) {
        SizeState enterState = ((EnterTransitionSource) enter).state.sizeState;
        if (enterState != null) {
          target = new t0.X_2(enterState.size);
        } else {
          SizeState exitState = ((ExitTransitionSource) exit).state.sizeState;
          if (exitState != null) {
            target = new t0.X_2(exitState.size);
          }
        }
      } else {
        SizeState exitState = ((ExitTransitionSource) exit).state.sizeState;
        if (exitState != null) {
          target = new t0.X_2(exitState.size);
        } else {
          SizeState enterState = ((EnterTransitionSource) enter).state.sizeState;
          if (enterState != null) {
            target = new t0.X_2(enterState.size);
          }
        }
      }

      A.s0_2 slideAnim = td.slide;
      A.r0_2 slide = slideAnim != null ? slideAnim.a(
          AnimationSpecs.OFFSET_SPEC,
          new ContentLambda(target, enter, exit, 3)) : null;

      // a lambda to evaluate alpha/scale/slide results
      ContentLambda valuesLambda =
          new ContentLambda(
              alpha,
              scale,
              slide,
              2);

      I0.e0_2 placeable = measurable.a(constraints);
      long measured = D4.b_2.e(placeable.n, placeable.o);

      // The size stored in a measureScope.o() pass is preferred; only while lastSize still holds
      // the b_2.a sentinel does the fresh measurement serve as the base.
      long baseSize = !f1.j.b(this.lastSize, androidx.compose.animation.b_2.a) ?
          this.lastSize :
          measured;

      A.r0_2 sizeResult = null;
      if (this.alphaAnimation != null) {
        sizeResult = this.alphaAnimation.a(
            this.enterLambda,
            new OffsetLambda(this, baseSize, 0));
      }
      // Without alphaAnimation, the layout keeps the child's measured size.
      long finalSize = sizeResult != null ? ((f1.j) sizeResult.getValue()).a : measured;

      // pos supplies the reported layout width and height, read from its high and low 32 bits in
      // the final call.
      long pos = s3.l_2.f0(constraints, finalSize);

      // scaleSize and slideOffset stay 0 when their animation is missing.
      long scaleSize = 0L;
      if (this.scaleAnimation != null) {
        scaleSize = ((f1.h_2) this.scaleAnimation.a(
            AnimationSpecs.SIZE_SPEC,
            new OffsetLambda(this, baseSize, 1)).getValue()).a;
      }

      long slideOffset = 0L;
      if (this.slideAnimation != null) {
        slideOffset = ((f1.h_2) this.slideAnimation.a(
            this.exitLambda,
            new OffsetLambda(this, baseSize, 2)).getValue()).a;
      }

      // The alignment offset uses baseSize, pos and left-to-right direction, and is 0 without a
      // cached alignment; the slide is then added to it through f1.h_2.d.
      long alignmentPadding =
          this.lastAlignment != null ?
              this.lastAlignment.a(baseSize, pos, f1.k.Ltr) :
              0L;

      long totalOffset = f1.h_2.d(alignmentPadding, slideOffset);

      return measureScope.L(
          (int) (pos >>> 32),
          (int) (pos & 0xFFFFFFFFL),
          alignmentLines,
          new B.t_2(
              placeable,
              totalOffset,
              scaleSize,
              valuesLambda,
              2));
    }

    // if the node is not visible we just measure child with original constraints
    I0.e0_2 placeable = measurable.a(constraints);
    // Reports the child's own measured size and places it with G.n_2 variant 18.
    return measureScope.L(
        placeable.n,
        placeable.o,
        alignmentLines,
        new G.n_2(placeable, 18));
  }
}
