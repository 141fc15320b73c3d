/*
 * As a fun interface, it can be passed as a lambda that takes the clicked position.
 */
package listener

/**
 * 列表项点击
 */
fun interface RoleClickListener {
    fun onItemClick(position: Int)
}
