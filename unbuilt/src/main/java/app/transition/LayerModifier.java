package app.transition;

/**
 * Modifier node that, while attached, registers a LayerHolder in the animation's u collection and
 * draws content through that holder's layer. Whenever visibleProvider reports false, it adds a
 * further call to android.support.v4.media.session.a_2.v.
 */
public final class LayerModifier extends m0.q_2
        implements K0.o_2, J0.e_2 {

    public androidx.compose.animation.c_2 animation;
    public LayerHolder layer;
    public final Z.b0_2 alpha;
    public cb.a_2 visibleProvider;
    public cb.e_2 clipProvider;

    public LayerModifier(androidx.compose.animation.c_2 animation, cb.a_2 isVisible, float alpha, cb.e_2 clipProvider) {
        this.animation     = animation;
        this.visibleProvider = isVisible;
        this.clipProvider    = clipProvider;
        this.alpha         = Z.d_2.Q(alpha);
    }

    /**
     * Must run before c, because it creates the holder whose layer c draws into; without it, c
     * throws.
     */
    @Override
    public final void C0() {
        LayerHolder layerHolder = new LayerHolder(this, K0.f_2.u(this).b());
        this.animation.u.add(layerHolder);
        this.layer = layerHolder;
    }

    @Override
    public final void D0() {
        // Undoes C0's work only when a holder exists, passing the holder's layer to
        // K0.f_2.u(this).a.
        LayerHolder layerHolder = this.layer;

        if (layerHolder != null) {
            this.animation.u.remove(layerHolder);
            K0.f_2.u(this).a(layerHolder.layer);
        }
    }

    @Override
    public final void c(K0.H_2 drawScope) {
        LayerHolder layerHolder = this.layer;
        w0.b_2 layeredScope = layerHolder != null ? layerHolder.layer : null;

        if (layeredScope == null) {
            throw new IllegalArgumentException("Error: layer never initialized");
        }

        v0.e_2.j(drawScope, layeredScope, new LayerDrawBlock(drawScope, 0));

        // visibleProvider is read on every draw, after v0.e_2.j has run.
        boolean visible = (Boolean) this.visibleProvider.invoke();

        if (!visible) {
            android.support.v4.media.session.a_2.v(drawScope, layeredScope);
        }
    }
}
