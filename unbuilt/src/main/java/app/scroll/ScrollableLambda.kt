/*
 * Node-traversal visitor that shares one BooleanRef with its caller, with kind selecting the
 * check. Kind 0 sets the flag once an enabled ScrollableContainerNode is met and then asks to
 * stop; kind 1 clears the flag and cancels traversal at a node whose C is true; kind 2 skips
 * subtrees of nodes whose z_3 is false.
 */
package app.scroll

import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

class ScrollableLambda(
    private val found: Ref.BooleanRef,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Always selects kind 2; the scope and node arguments are not stored.
     */
    constructor(scope: la.b0_2, node: p0.d_2, found: Ref.BooleanRef) : this(found = found, kind = 2)

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val node = value as TraversableNode
                // Only an enabled scrollable container counts once none was found yet.
                val nextParentFound = found.element || (node as ScrollableContainerNode).enabled
                found.element = nextParentFound
                // Returns true to keep visiting while nothing is found. E.g. found=false with a
                // disabled node stays false and returns true; an enabled node sets true and
                // returns false.
                !nextParentFound
            }
            1 -> {
                if ((value as E0.m_2).C) {
                    found.element = false
                    // Clearing the flag before cancelling leaves the caller reading false after
                    // the traversal ends.
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            else -> {
                val capturedChild = value as p0.d_2
                if (!capturedChild.z_3) {
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    found.element = found.element
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
        }
}
