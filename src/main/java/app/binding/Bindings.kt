package app.binding

// Binds, runs the block, then unbinds; no unbind happens if the block throws.
fun Bindable.runBound(block: () -> Unit) {
    bind()
    block.invoke()
    unbind()
}

/**
 * Unbinds in binding order, not reversed; any throw skips every unbind.
 */
fun runAllBound(vararg bindables: Bindable, block: () -> Unit) {
    bindables.forEach {
        it.bind()
    }
    block.invoke()
    bindables.forEach {
        it.unbind()
    }
}
