package album

/**
 * 相册单选结果
 */
interface AlbumCallback {
    /**
     * @param path 选中图片的本地路径, 未选或读取失败为 null
     */
    fun onAlbum(path: String?)
}
