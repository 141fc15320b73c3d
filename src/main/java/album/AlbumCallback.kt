package album

/**
 * 相册选图结果
 */
interface AlbumCallback {
    /**
     * @param albumPath 图片的本地路径, 取消或读取失败时为 null
     */
    fun onAlbum(albumPath: String?)
}
