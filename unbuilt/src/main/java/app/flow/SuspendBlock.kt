/*
 * Runs one of ten three-argument suspend bodies chosen by type. They combine, map and emit values
 * to a collector, call loaders, and build paging generations. Each invoke builds a fresh block
 * with the same type and owner, copies its arguments into sink and source, and starts
 * invokeSuspend with Unit. invokeSuspend is a label-driven state machine. Before each suspending
 * call it sets index and saves anything still needed into sink or source. A later resume with that
 * call's result then continues from the matching branch.
 */
package app.flow

import C9.MediatorLoader
import D.i0_2
import D.k
import D.n_2
import D.u_2
import E8.Configuration
import E8.ConfigurationHolder
import T8.PagingKey
import T8.RequestScope
import Ta.e_2
import Va.j
import android.util.Log
import cb.h_2
import payment.ui.ResultMapper
import la.s
import nb.C_2
import q2.I_2
import q2.N_2
import q2.O0_2
import q2.P0_2
import q2.P_2
import q2.T_2
import q2.p0_2
import q2.y0_2
import q2.z0_2
import qb.s0_2
import v3.i_2
import app.viewstate.ErrorState
import app.viewstate.RemoteLoader
import app.viewstate.RemoteResult
import app.viewstate.SuccessState

// Several suspend lambda bodies selected by type; index is the resume label,
// sink and source hold the captured arguments between suspensions.
class SuspendBlock private constructor(
    val type: Int,
    val owner: Any?,
    completion: e_2?
) : j(3, completion), cb.f_2 {
    /**
     * Resume label. It is 0 on first entry and is set to the next label just before each
     * suspending call. Any label a branch does not handle throws IllegalStateException.
     */
    var index: Int = 0
    /**
     * Holds the first captured argument, usually the collector or request scope. Types 5, 7 and 8
     * also keep values here that must survive a suspension, and several branches null it once it
     * is no longer read.
     */
    var sink: Any? = null
    /**
     * Holds the second captured argument. For type 2 it holds the action passed to the
     * constructor, and type 5 keeps the previous generation here across suspensions.
     */
    var source: Any? = null

    /**
     * Type 2 template: the anchors become the owner and the action goes into source. invoke later
     * reads it from there, because type 2 ignores its own second argument.
     */
    constructor(action: i0_2, anchors: n_2, completion: e_2?) : this(2, anchors, completion) {
        this.source = action
    }

    /**
     * Type 8 with the transform as owner. The transform must also be a j for this cast to succeed.
     */
    constructor(completion: e_2?, transform: h_2) : this(8, transform as j, completion)

    /**
     * Generic form with completion first, used by invoke for types 0, 3, 4 and 6.
     */
    constructor(completion: e_2?, owner: Any?, type: Int) : this(type, owner, completion)

    /**
     * Type 7 with the transform as owner. As with type 8, the object must also be a j.
     */
    constructor(transform: cb.e_2, completion: e_2?) : this(7, transform as j, completion)

    /**
     * Generic form with owner first, used by invoke for types 1, 5 and 9.
     */
    constructor(owner: Any?, completion: e_2?, type: Int) : this(type, owner, completion)

    /**
     * Dispatches on type, then on index. It returns COROUTINE_SUSPENDED whenever a nested call
     * suspended, otherwise the body's final value. Each branch passes the incoming result to
     * i_2.w0 before using it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspendedMarker = Ua.a_2.COROUTINE_SUSPENDED
        when (this.type) {
            // Type 0: maps six array items to one value through the ResultMapper owner and emits
            // it once.
            0 -> {
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val collector = this.sink as qb.f_2
                        val items = this.source as Array<*>
                        // Exactly six items are read, so source must hold at least six elements or
                        // indexing throws.
                        val combined = (this.owner as ResultMapper).map(
                            items[0],
                            items[1],
                            items[2],
                            items[3],
                            items[4],
                            items[5]
                        )
                        // The label is set before emitting, so a resume after suspension lands in
                        // label 1 and finishes with Unit instead of mapping again.
                        this.index = 1
                        if (collector.emit(combined, this) == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Type 1: loads through the MediatorLoader owner for the given scope and key.
            1 -> {
                val res: Any?
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val scope = this.sink as RequestScope
                        val key = this.source as PagingKey
                        // The scope is not read after this point, so the field is cleared before
                        // the call.
                        this.sink = null
                        this.index = 1
                        res = MediatorLoader.load(this.owner as MediatorLoader, scope, key, this)
                        if (res == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                        // A direct return from load is wrapped as is. After a suspension, the
                        // resumed result is a Pa.n_2 whose n is taken out and wrapped again, so
                        // both paths return a Pa.n_2.
                        res = (result as Pa.n_2).n
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Pa.n_2(res)
            }
            // Type 2: wraps the anchors and the scope in k, with a third argument of 1, and passes
            // that to the stored action.
            2 -> {
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val scope = this.sink as u_2
                        val anchors = this.owner as n_2
                        val k1 = k(anchors, scope, 1)
                        this.index = 1
                        if ((this.source as i0_2).invoke(k1, this) == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Type 3: resolves the configuration through the holder owner and hands the collector
            // to its updates' c method.
            3 -> {
                return when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val collector = this.sink as qb.f_2
                        val configuration = this.source as Configuration
                        val holder = this.owner as ConfigurationHolder
                        val h = holder.resolve(configuration).current().updates
                        this.index = 1
                        // A collector that is an s0_2 makes the block throw that collector's n
                        // instead of collecting.
                        if (collector is s0_2) {
                            throw collector.n
                        }
                        h.c(collector, this)
                        // Label 0 returns COROUTINE_SUSPENDED whatever c returned, so this body
                        // only completes through a resume at label 1.
                        suspendedMarker
                    }
                    1 -> {
                        i_2.w0(result)
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Type 4: pairs the scope held as owner with the incoming paging data in an I_2 and
            // emits it once.
            4 -> {
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val collector = this.sink as qb.f_2
                        val pagingData = this.source as z0_2
                        val scope = this.owner as k2.a_2
                        val shared = I_2(scope, pagingData)
                        this.index = 1
                        if (collector.emit(shared, this) == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                // Builds the next generation from a new paging source and the previous state's refresh key.
                val fetcher = this.owner as T_2
                val previous: N_2?
                var state: P0_2?
                val pagingSource: O0_2
                when (this.index) {
                    // Labels 0 and 1 share the tail that turns the loaded paging source into a
                    // state. Label 1 only restores previous from source and takes the loaded
                    // source from the resumed result.
                    0, 1 -> {
                        val loadedSource: Any?
                        if (this.index == 0) {
                            i_2.w0(result)
                            previous = this.source as N_2?
                            val previousSource = if (previous != null) previous.a.b else null
                            // previous is stored back into source so it is still available when
                            // the block resumes at label 1 or 2.
                            this.source = previous
                            this.index = 1
                            // The new paging source comes from T_2.a, given the previous
                            // snapshot's b, or null when there is no previous generation.
                            loadedSource = T_2.a(fetcher, previousSource, this)
                            if (loadedSource == suspendedMarker) {
                                return suspendedMarker
                            }
                        } else {
                            previous = this.source as N_2?
                            i_2.w0(result)
                            loadedSource = result
                        }
                        pagingSource = loadedSource as O0_2
                        // With no previous generation there is no snapshot to ask, so state stays
                        // null and the refresh key later falls back to fetcher.b.
                        if (previous == null) {
                            state = null
                        } else {
                            val snapshot = previous.a
                            // Both previous and the new paging source are saved before asking the
                            // old snapshot for its state, because label 2 restores them from
                            // source and sink.
                            this.source = previous
                            this.sink = pagingSource
                            this.index = 2
                            val currentState = snapshot.e(this)
                            if (currentState == suspendedMarker) {
                                return suspendedMarker
                            }
                            state = currentState as P0_2?
                        }
                    }
                    2 -> {
                        pagingSource = this.sink as O0_2
                        previous = this.source as N_2?
                        i_2.w0(result)
                        state = result as P0_2?
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // First fallback: if the snapshot's state has null or empty pages and previous.b
                // has non-empty pages, previous.b is used. Example: current pages empty,
                // previous.b pages [p1], so state becomes previous.b.
                val pages: Collection<*>? = if (state != null) state.a else null
                if ((pages == null || pages.isEmpty()) && previous != null) {
                    val lastState = previous.b
                    if (lastState != null && !lastState.a.isEmpty()) {
                        state = lastState
                    }
                }
                // Second fallback, applied after the first: if the chosen state's b is null while
                // previous.b has a non-null b, previous.b replaces it even when the chosen state
                // has pages. Example: pages [p2] with b null, previous.b with b = 7, so state
                // becomes previous.b.
                if ((if (state != null) state.b else null) == null) {
                    val lastState = if (previous != null) previous.b else null
                    val anchorPosition: Int? = if (lastState != null) lastState.b else null
                    if (anchorPosition != null) {
                        state = previous!!.b
                    }
                }
                val refreshKey: Any?
                if (state == null) {
                    refreshKey = fetcher.b
                } else {
                    refreshKey = pagingSource.getRefreshKey(state)
                    // 3 is Log.DEBUG, so the key is logged only when debug logging is enabled for
                    // the Paging tag.
                    if (Log.isLoggable("Paging", 3)) {
                        val message = "Refresh key " + refreshKey + " returned from PagingSource " + pagingSource
                        Log.d("Paging", message, null)
                    }
                }
                // Both of the previous generation's fields get c(null) before the new snapshot is
                // built, and only when a previous generation exists.
                if (previous != null) {
                    previous.a.j.c(null)
                }
                if (previous != null) {
                    previous.c.c(null)
                }
                val config = fetcher.c
                val retryFlow = fetcher.e.p as EventFlow
                val refreshTarget = this.owner as T_2
                // A bound callable reference to the owner's refresh(), passed into the new
                // snapshot.
                val refresh = A9.O0_2(0, refreshTarget, T_2::class.java, "refresh", "refresh()V", 0, 13)
                // The snapshot gets the refresh key, new paging source, fetcher config, retry flow
                // and chosen state. It is returned together with that state and a new job from
                // C_2.c().
                val snapshot = p0_2(refreshKey, pagingSource, config, retryFlow, state, refresh)
                val job = C_2.c()
                return N_2(snapshot, state, job)
            }
            // Type 6: builds a z0_2 from the generation's snapshot and emits it once. Its k_2
            // events run through OperatorFlow with a P_2 transform, alongside a receiver s whose n
            // is the fetcher, an m6.m_2 on the same snapshot, and y0_2.n.
            6 -> {
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val collector = this.sink as qb.f_2
                        val generation = this.source as N_2
                        val snapshot = generation.a
                        val fetcher = this.owner as T_2
                        val transform = P_2(2, null)
                        val pageEvents = snapshot.k_2
                        val pageFlow = OperatorFlow(pageEvents, 26, transform)
                        val uiReceiver = s()
                        uiReceiver.n = fetcher
                        val currentSnapshot = generation.a
                        val hintReceiver = m6.m_2(currentSnapshot, 5)
                        val cachedEvent = y0_2.n
                        val pagingData = z0_2(pageFlow, uiReceiver, hintReceiver, cachedEvent)
                        this.index = 1
                        if (collector.emit(pagingData, this) == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Type 7: label 0 calls the owner transform with the incoming value and label 1
            // resumes with its result. Both then emit that result, and label 2 only finishes after
            // the emit suspended.
            7 -> {
                val collector: qb.f_2
                val res2: Any?
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        collector = this.sink as qb.f_2
                        val p2 = this.source
                        // Re-stores the collector so it is still in sink if the transform suspends
                        // and the block resumes at label 1.
                        this.sink = collector
                        this.index = 1
                        res2 = (this.owner as cb.e_2).invoke(p2, this)
                        if (res2 == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        collector = this.sink as qb.f_2
                        i_2.w0(result)
                        res2 = result
                    }
                    2 -> {
                        i_2.w0(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The collector is already in a local, so sink is cleared before the final emit.
                this.sink = null
                this.index = 2
                if (collector.emit(res2, this) == suspendedMarker) {
                    return suspendedMarker
                }
                return Unit
            }
            // Type 8 follows the type 7 pattern but calls the owner's b with the first four array
            // items. The array therefore needs at least four elements.
            8 -> {
                val collector: qb.f_2
                val res3: Any?
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        collector = this.sink as qb.f_2
                        val items = this.source as Array<*>
                        val first = items[0]
                        val second = items[1]
                        val third = items[2]
                        val fourth = items[3]
                        this.sink = collector
                        this.index = 1
                        res3 = (this.owner as h_2).b(first, second, third, fourth, this)
                        if (res3 == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        collector = this.sink as qb.f_2
                        i_2.w0(result)
                        res3 = result
                    }
                    2 -> {
                        i_2.w0(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                this.sink = null
                this.index = 2
                if (collector.emit(res3, this) == suspendedMarker) {
                    return suspendedMarker
                }
                return Unit
            }
            else -> {
                // Any other type, which invoke always creates as 9, fetches through the
                // RemoteLoader owner and returns the unwrapped outcome in a Pa.n_2.
                val res4: Any?
                when (this.index) {
                    0 -> {
                        i_2.w0(result)
                        val scope = this.sink as RequestScope
                        val key = this.source as PagingKey
                        this.sink = null
                        this.index = 1
                        res4 = RemoteLoader.fetch(this.owner as RemoteLoader, scope, key, this)
                        if (res4 == suspendedMarker) {
                            return suspendedMarker
                        }
                    }
                    1 -> {
                        i_2.w0(result)
                        res4 = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Unwraps the loader's outcome into a success value or a failure.
                val outcome = res4 as RemoteResult
                val value: Any?
                if (outcome is SuccessState) {
                    value = outcome.value
                } else {
                    if (outcome !is ErrorState) {
                        // A RemoteResult that is neither SuccessState nor ErrorState throws
                        // B2.c_2(0).
                        throw B2.c_2(0)
                    }
                    // An ErrorState's error is passed through i_2.u, and that value is what gets
                    // wrapped.
                    value = i_2.u(outcome.error)
                }
                return Pa.n_2(value)
            }
        }
    }

    /**
     * Takes three arguments, the last being the continuation. Each call builds a new block for the
     * same owner, so separate calls never share index, sink or source, and runs it from label 0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.type) {
            0 -> {
                val collector = p1 as qb.f_2
                val items = p2 as Array<*>
                val continuation = p3 as e_2
                val block = SuspendBlock(continuation, this.owner as ResultMapper, 0)
                block.sink = collector
                block.source = items
                return block.invokeSuspend(Unit)
            }
            1 -> {
                val scope = p1 as RequestScope
                val key = p2 as PagingKey
                val continuation = p3 as e_2
                val block = SuspendBlock(this.owner as MediatorLoader, continuation, 1)
                block.sink = scope
                block.source = key
                return block.invokeSuspend(Unit)
            }
            2 -> {
                val scope = p1 as u_2
                val continuation = p3 as e_2
                // Type 2 takes its action from this template's source and ignores p2.
                val block = SuspendBlock(this.source as i0_2, this.owner as n_2, continuation)
                block.sink = scope
                return block.invokeSuspend(Unit)
            }
            3 -> {
                val collector = p1 as qb.f_2
                val continuation = p3 as e_2
                val block = SuspendBlock(continuation, this.owner as ConfigurationHolder, 3)
                block.sink = collector
                block.source = p2
                return block.invokeSuspend(Unit)
            }
            4 -> {
                val collector = p1 as qb.f_2
                val continuation = p3 as e_2
                val block = SuspendBlock(continuation, this.owner as k2.a_2, 4)
                block.sink = collector
                block.source = p2
                return block.invokeSuspend(Unit)
            }
            5 -> {
                // Type 5 keeps the previous generation, possibly null, in source and leaves sink
                // unset.
                val previous = p1 as N_2?
                val continuation = p3 as e_2
                val block = SuspendBlock(this.owner as T_2, continuation, 5)
                block.source = previous
                return block.invokeSuspend(Unit)
            }
            6 -> {
                val collector = p1 as qb.f_2
                val continuation = p3 as e_2
                val block = SuspendBlock(continuation, this.owner as T_2, 6)
                block.sink = collector
                block.source = p2
                return block.invokeSuspend(Unit)
            }
            7 -> {
                val collector = p1 as qb.f_2
                val continuation = p3 as e_2
                val block = SuspendBlock(this.owner as cb.e_2, continuation)
                block.sink = collector
                block.source = p2
                return block.invokeSuspend(Unit)
            }
            8 -> {
                val collector = p1 as qb.f_2
                val items = p2 as Array<*>
                val continuation = p3 as e_2
                val block = SuspendBlock(continuation, this.owner as h_2)
                block.sink = collector
                block.source = items
                return block.invokeSuspend(Unit)
            }
            else -> {
                val scope = p1 as RequestScope
                val key = p2 as PagingKey
                val continuation = p3 as e_2
                // Any type not matched above is rebuilt as type 9, whatever this.type was.
                val block = SuspendBlock(this.owner as RemoteLoader, continuation, 9)
                block.sink = scope
                block.source = key
                return block.invokeSuspend(Unit)
            }
        }
    }
}
