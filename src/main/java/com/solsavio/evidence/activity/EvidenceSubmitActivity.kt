/*
 * Shows the details of one captured evidence file before it is submitted: name, capture time,
 * label, size, address and the points it costs. The user can attach up to 80 screenshots. On
 * submit the model goes straight to the presenter, or, when screenshots exist, a worker thread
 * first packs them and the recording into a zip, stores the zip path on the model and then
 * submits. mediaList is filled by album picks and the preview page's result, and is read by the
 * zipper. The submitted flag links the submit click to onDestroy, which deletes the source
 * recording when the page closes without a submit.
 */
package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.DateFormatter
import com.solsavio.base.utils.FileSizeFormatter
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.setMatchText
import com.solsavio.common.utils.setTopPadding
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.evidence.databinding.ActivityEvidenceSubmitBinding
import com.solsavio.evidence.presenter.EvidenceSubmitPresenter
import com.solsavio.media.utils.MediaFileUtil
import album.AlbumHelper
import callback.DialogCallback
import dialog.MessageDialog
import dialog.ProgressDialog
import documents.UriFileHelper
import label.LabelDialog
import listener.LabelSelectListener
import points.PointCalculator
import resources.ResourceIds
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@Route(path = "/evidence/EvidenceSubmitActivity")
@SuppressLint("SetTextI18n")
class EvidenceSubmitActivity :
    BaseActivity<ActivityEvidenceSubmitBinding>(),
    View.OnClickListener, AlbumHelper.AlbumPickListener {

    /** 标记用户是否已点击「提交」，防止 onDestroy 误删视频文件 */
    private var submitted = false

    /**
     * Read once from the "bundleBean" extra, and the same instance is changed later (label,
     * zipPath) and passed to the presenter.
     */
    private val model by lazy {
        intent.getSerializableExtra("bundleBean") as FileInfoModel
    }
    private val presenter by lazy {
        createPresenter(
            EvidenceSubmitPresenter::class.java
        )
    }

    /**
     * Compared in initData against the screenshot-screen route to choose between the play row and
     * a first-frame preview.
     */
    private val pageType by lazy {
        intent.getStringExtra("pageType")
    }

    var tvPoint : TextView? = null  // 存证积分数字

    /**
     * Shared between onAlbumSelected, onActivityResult, the preview navigation and zipMediaFiles,
     * so its order sets which image is shown as the preview.
     */
    private val mediaList = mutableListOf<MediaBean>()

    /**
     * Created on first access. It is shown in onClick before the worker starts and is hidden only
     * through posts to the main looper.
     */
    private val hashDialog by lazy {
        ProgressDialog(this).setMessage("正在打包视频和截图，请勿将App退至后台！")
    }

    /**
     * Runs on the worker thread started by the submit click, so every UI step is posted to the
     * main looper. On an exception the archive is deleted and the page finishes. The false branch
     * only hides the dialog and keeps the page open.
     */
    private fun zipShotInBackground(activity: EvidenceSubmitActivity){
        // 获取 zip 文件的存放路径
        activity.apply {
            //压缩包文件名 和路径
            val zipFileName = File(model.fileName).nameWithoutExtension + ".zip"
            // The zip goes in the same directory as the recording, named from fileName. For
            // example, "a.mp4" or "a.m4a" gives "a.zip": the extension is replaced, whatever it is.
            val shotZipFile = File("${File(model.sourcePath?:"").parent}/$zipFileName")

            try {
                // Screenshots go under an "image/" folder in the archive and the recording under
                // "video/".
                val zipSuccess = zipMediaFiles(shotZipFile.absolutePath,"image")
                if (zipSuccess){
                    MainHandler(Looper.getMainLooper()).post {
                        onZipReady(activity,shotZipFile)
                    }
                }else{
                    MainHandler(Looper.getMainLooper()).post {
                        showToast("打包生成压缩文件异常,请重新取证")
                        hashDialog.hide()
                    }
                }
            } catch (e: Exception) {
                shotZipFile.delete() // a partial archive
                MainHandler(Looper.getMainLooper()).post {
                    hashDialog.hide()
                    showToast("打包生成压缩文件异常,请重新取证")
                    finish()
                }
            }
        }
    }

    /**
     * Called on the main thread. zipPath is set before submitEvidence so the presenter receives
     * the archive location on the model.
     */
    private fun onZipReady(activity: EvidenceSubmitActivity,shotZipFile : File){
        activity.model.zipPath = shotZipFile.absolutePath
        activity.hashDialog.hide()
        activity.presenter.submitEvidence(activity.model)
    }

    /**
     * Confirming finishes without setting submitted, so onDestroy then deletes the source
     * recording.
     */
    private fun confirmExit() {//系统返回键,关闭键
        MessageDialog.create(this)
            .setCallback(object :DialogCallback{
                override fun onConfirm() {
                    finish()
                }
                override fun onCancel() {}

            }).setParams("提示","证据文件尚未提交保全，放弃提交将导致证据文件灭失不可恢复。是否放弃本次取证？","放弃取证","再想想")
            .show()
    }

    /**
     * Appends in pick order until the cap is reached. For example, with 78 items and 5 new picks,
     * 2 are added, then the toast shows and the loop stops. Because the cap is checked before the
     * duplicate test, a full list shows the toast even for a duplicate pick.
     */
    override fun onAlbumSelected(albumPaths: MutableList<MediaBean>) {
        for (itemPath in albumPaths) {
            if (mediaList.size >= 80) {
                showToast("达到最大截图数量上限80张")
                break
            }
            // Duplicates are found through MediaBean equality and are skipped without counting
            // against the cap.
            if (mediaList.contains(itemPath)) continue
            mediaList.add(itemPath)
        }
        if (mediaList.isNotEmpty()){
            binding.flPreview.visibility = View.VISIBLE
            ImageLoader.instance
                .loadAny(binding.ivFirstSrc,mediaList[0].uri)
            // The preview shows only the first item plus the total count, for example "+3".
            binding.tvCount.text = "+" + mediaList.size
        }else{
            binding.flPreview.visibility = View.GONE
        }

    }


    /**
     * 添加文件到 ZIP。
     */
    @Throws(Exception::class)
    private fun addEntryToZip(folderPath : String, fileName : String, zipOutputStream : ZipOutputStream?, zipFolderName : String, bean: MediaBean?) {
        // The entry is named zipFolderName/fileName, so "shot.jpg" in folder "image" becomes
        // "image/shot.jpg".
        LogUtil.d("EvidenceSubmitActivity", " \n压缩路径:${folderPath}\n压缩文件名:${fileName}")
        if (zipOutputStream == null) return
        val file = File(folderPath+fileName)
        // Screenshots on API 29 and above are checked and read through their uri. The recording is
        // passed with a null bean, so it always uses the plain file path.
        val isFile  = if (Build.VERSION.SDK_INT >= 29 && bean != null) {
            // Android 10 及以上通过 uri 判断
            UriFileHelper.fromUri(this, bean.uri!!)?.isFile()//需要压缩的文件
        }else{
            file.isFile
        }

        if (isFile == true) {
            val entry = ZipEntry("$zipFolderName/$fileName")
            val inputStream = if (Build.VERSION.SDK_INT >= 29 && bean != null) {
                contentResolver.openInputStream(bean.uri!!)
            }else{
                FileInputStream(file)
            }
            // When no stream can be opened, the file gets no entry and no error is raised.
            inputStream?.use { input ->
                zipOutputStream.putNextEntry(entry)
                // Copies in 4096-byte chunks until read returns -1, then closes the entry before
                // the next one starts.
                val buffer = ByteArray(4096)
                var length: Int
                while (input.read(buffer).also { length = it } != -1) {
                    zipOutputStream.write(buffer, 0, length)
                }
                zipOutputStream.closeEntry()
            }
        }
    }

    /**
     * 创建包含媒体文件的 ZIP 文件。
     */
    @Throws(Exception::class)
    fun zipMediaFiles(zipFilePath: String,zipFolderName:String): Boolean {
        // Creates or truncates the archive at the given path before any entry is written.
        val zipOutputStream = ZipOutputStream(FileOutputStream(zipFilePath))
        try {
            for (itemMedia in mediaList){
                val itemFile = File(itemMedia.path)
                // An item with a null uri gives null here and is skipped, as is any item whose
                // file is missing.
                val exists  = if (Build.VERSION.SDK_INT >= 29) {
                    itemMedia.uri?.let { UriFileHelper.fromUri(this, it) }?.exists()
                }else{
                    itemFile.exists()
                }
                if (exists == true) {
                    LogUtil.d("EvidenceSubmitActivity", " \n图片文件名：${itemFile.name}满足要求，开始压缩")
                    addEntryToZip("${itemFile.parent ?: ""}/", itemFile.name, zipOutputStream, zipFolderName,itemMedia)
                }
            }
            //添加视频
            addEntryToZip("${File(model.sourcePath?:"").parent?:""}/",File(model.sourcePath?:"").name?:"",zipOutputStream,"video",null)
            // finish writes the archive's closing directory. close in finally releases the file
            // even when an entry throws.
            zipOutputStream.finish()
        } finally {
            zipOutputStream.close()
        }
        // Returns true whenever no exception escapes. Failures reach the caller's catch as
        // exceptions.
        return true
    }

    override fun initData() {
        super.initData()
        val sourcePath =  model.sourcePath ?:""
        binding.tvName.text = model.fileName
        // Photos show a single timestamp, while recordings show start and end times on two lines.
        if (model.isPhoto){
            binding.tvGetTime.text = DateFormatter.format("yyyy-MM-dd HH:mm:ss",model.startTime)
        }else{
            binding.tvGetTime.text = DateFormatter.format("yyyy-MM-dd HH:mm:ss",model.startTime) + "\n~"+ DateFormatter.format("yyyy-MM-dd HH:mm:ss",model.endTime)
        }
        binding.tvGetTime.setMatchText()
        binding.tvLabel.text = model.label
        // File.length gives 0 for a missing file, so the size reads as zero rather than failing.
        binding.tvSize.text = FileSizeFormatter.formatSize(File(sourcePath).length())
        binding.tvAddress.text =model.address
        binding.tvAddress.setMatchText()

        // When opened from this route, the play row is replaced by a still of the recording's
        // first frame.
        if (this.pageType == "/home/ShotScreenActivity"){
            binding.llPlay.visibility = View.GONE
            binding.llShow.visibility = View.VISIBLE
            val bitmap = MediaFileUtil.getFirstFrame(model.sourcePath?:"")
            ImageLoader.instance.loadAny(binding.ivFirstFrame,bitmap)
        }
    }

    override fun initView() {
        super.initView()
        binding.rlTop.setTopPadding()

        tvPoint = findViewById(ResourceIds.IdConstants.tv_point)

        // 由录制时长和文件类型计算所需积分
        val units = PointCalculator.durationUnits(model.timerCount)
        // The displayed points come from timerCount converted to units and then combined with the
        // file type, with a null type passed as "".
        val pts = PointCalculator.calculatePoints(model.fileType ?: "", units)

        tvPoint?.text = pts.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // 10007 is the request code given to the preview page. Its result replaces the whole
            // list: it is cleared, then refilled through onAlbumSelected, which applies the cap
            // and the duplicate check again.
            10007->{
                when(resultCode){
                    Activity.RESULT_OK ->{
                        val dataResult = data?.getSerializableExtra("bundleBean")  as ArrayList<MediaBean>
                        mediaList.clear()
                        onAlbumSelected(dataResult.toMutableList())
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            ResourceIds.IdConstants.iv_hide_tips ->{
                binding.llTips.visibility = View.GONE
            }
            ResourceIds.IdConstants.ll_cancel ->{
                confirmExit()
            }
            ResourceIds.IdConstants.iv_edit ->{
                LabelDialog.create(this)
                    .setLabelListener(object : LabelSelectListener {
                        override fun onLabelSelected(label: String) {
                            model.label = label
                            binding.tvLabel.text = label
                        }
                    })
                    .show()
            }
            ResourceIds.IdConstants.ll_play,
            ResourceIds.IdConstants.fl_play ->{
                navigate("/evidence/EvidenceShowActivity",
                    PageParams()
                        .append("pageType",model.fileType)
                        .append("filePath",model.sourcePath))

            }
            ResourceIds.IdConstants.rl_add_pic ->{
                presenter.pickPictures(this,model.startTime,model.endTime)
            }
            ResourceIds.IdConstants.fl_preview ->{
                navigate("/evidence/AddPicPreviewActivity",
                    PageParams()
                        .append("filePath",mediaList)
                        .append("startTime",model.startTime)
                        .append("endTime",model.endTime)
                        .append("requestCode",10007))
            }
            // The flag is set before branching, so the recording is kept even if the page is
            // destroyed while zipping.
            ResourceIds.IdConstants.btn_submit ->{
                submitted = true
                if (mediaList.size > 0){
                    hashDialog.show()
                    // Zipping many screenshots can take a while, so it runs off the main thread
                    // while the dialog asks the user to stay in the app.
                    Thread {
                        zipShotInBackground(this)
                    }.start()
                }else{
                    // With no screenshots, the model is submitted directly and its zipPath is left
                    // unchanged.
                    presenter.submitEvidence(model)
                }
            }
        }
    }

    /**
     * Back is consumed and routed through the same confirmation as the cancel button. Other keys
     * return false without reaching the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {//系统返回键,关闭键
        if (keyCode == KeyEvent.KEYCODE_BACK ){//返回键
            confirmExit()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // 用户未点击「提交」而离开此页面时，删除源文件
        if (!submitted) {
            val filePath = model.sourcePath ?: ""
            FileUtil.deleteFile(filePath)
        }
    }

    /**
     * Registers this activity for all eight views whose ids onClick handles.
     */
    override fun initListener() {
        super.initListener()
        setClickListeners(
            this,
            binding.ivHideTips,
            binding.ivEdit,
            binding.llPlay,//播放
            binding.btnSubmit,//提交
            binding.llCancel,//取消
            binding.flPlay,//播放
            binding.rlAddPic,//添加截图
            binding.flPreview,//预览截图
        )
    }
}
