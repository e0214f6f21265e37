package app.checkout

// Indexes the registered entries by the code of their type.
object TypeMapInitializer : () -> Map<Any, Any> {
    override fun invoke(): Map<Any, Any> {
        // Entries sharing a code collapse to one, the last kept.
        return TypeRegistry.entries.associateBy {
            it.type.code
        }
    }
}
