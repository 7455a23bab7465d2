package k8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.q(collector: FlowCollector<T>) = collect(collector)

object d0_2 {
    @JvmStatic
    fun h0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    suspend fun <T> q(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}

object m0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
