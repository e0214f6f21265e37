/*
 * Builds ExecutorScheduler components for a dependency container, each wrapping the Executor
 * registered under one of four qualifiers chosen by kind. The companion holds one shared factory
 * per qualifier.
 */
package app.di2

import G1.DataHolder
import f6.BlockingQualifier
import f6.BackgroundQualifier
import f6.LightweightQualifier
import f6.UiQualifier
import g6.ComponentFactory
import g6.Qualified
import nb.ExecutorScheduler
import java.util.concurrent.Executor

class ExecutorComponentFactory(val kind: Int) : ComponentFactory {
    /**
     * Any kind outside 0 to 2 falls back to the UI-qualified executor; the lookup result is cast
     * to Executor, so an instance of another type throws ClassCastException.
     */
    override fun create(d: DataHolder): Any = when (kind) {
        0 -> ExecutorScheduler(d.getDependencyInstance(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor)
        1 -> ExecutorScheduler(d.getDependencyInstance(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor)
        2 -> ExecutorScheduler(d.getDependencyInstance(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
        else -> ExecutorScheduler(d.getDependencyInstance(Qualified(UiQualifier::class.java, Executor::class.java)) as Executor)
    }

    companion object {
        val BLOCKING = ExecutorComponentFactory(0)
        val LIGHTWEIGHT = ExecutorComponentFactory(1)
        val BACKGROUND = ExecutorComponentFactory(2)
        val UI = ExecutorComponentFactory(3)
    }
}
