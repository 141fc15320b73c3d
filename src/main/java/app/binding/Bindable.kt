package app.binding

/**
 * 可绑定对象: runBound / runAllBound 在代码块前后调用 bind 和 unbind
 */
interface Bindable {
    fun bind()

    fun unbind()
}
