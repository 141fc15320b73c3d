/*
 * Drives the home screen: it fills per-item price labels from the config, shows a banner carousel,
 * and forwards taps on function entries to the presenter as numeric indexes. On start, initData
 * asks the presenter for platform info and banners, and showBanners and showPrices are the view
 * callbacks that draw the results. RxBus events keep a cached auth model, which goes with every
 * function click, and toggle the message entry. The app bar's state decides whether the carousel
 * runs and whether pull-to-refresh is enabled.
 */
package com.solsavio.home.fragment

import android.view.View
import ui.banner.OnAdvertisingClickListener
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.proxy.AppBarStateChangeListener
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.R
import com.solsavio.home.databinding.FragmentHomeBinding
import com.solsavio.home.model.BannerModel
import com.solsavio.home.presenter.HomePresenter
import com.google.android.material.appbar.AppBarLayout
import contract.AdvertisingContract
import permission.PermissionCallback
import permission.PermissionRequest
import app.refresh.ScrollListener
import com.yanzhenjie.permission.Permission

class HomeFragment : BaseFragment<FragmentHomeBinding>(), View.OnClickListener, ScrollListener, AdvertisingContract.View {

    private val presenter by lazy { createPresenter(HomePresenter::class.java) }
    /**
     * Replaced on each showBanners call and kept so that onResume can report the carousel's
     * current page again.
     */
    private var banners = ArrayList<BannerModel>()
    /**
     * Stays null until an auth-info event arrives, so function clicks before that pass null to the
     * presenter.
     */
    private var authModel: AuthModel? = null

    override fun initView() {
        super.initView()
        binding.adGallery.bindLifecycle(this)
        // The labels are filled only when ConfigHelper returns a price model; otherwise they keep
        // their layout text.
        showPrices()
    }

    override fun showPrices() {
        ConfigHelper.getPriceModel()?.let {
            binding.tvPhotoPrice.text = it.appPhotographPrice.toString() + "积分/张"
            binding.tvVideoPrice.text = it.appVideoPrice.toString() + "积分/分钟"
            binding.tvRecordPrice.text = it.appAudioPrice.toString() + "积分/分钟"
            binding.tvScreenPrice.text = it.appScreenPrice.toString() + "积分/分钟"
            binding.tvFilePrice.text = it.attPrice.toString() + "积分/个"
            binding.tvHashPrice.text = it.attPrice.toString() + "积分/个"
        }
    }

    override fun initListener() {
        super.initListener()
        // Every RxBus event reaches handleEvent, which ignores unknown actions; addDisposable ties
        // the subscription to the fragment.
        addDisposable(RxBus.instance.subscribe { event -> handleEvent(event) })
        bindClickListener(this, binding.llFile, binding.llHash, binding.llTakePicture, binding.llVideoTape, binding.llRecord, binding.llScreen, binding.llOnline, binding.llGzh, binding.llWeb, binding.tvFeedback, binding.llMessage, binding.llScan)
        binding.barTitle.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Only the fully expanded state counts; collapsed or in-between states pause the
                // carousel and turn off pull-to-refresh.
                if (state == State.EXPANDED) {
                    binding.adGallery.onResume()
                    binding.xRefresh.isEnabled = true
                } else {
                    binding.adGallery.onPause()
                    binding.xRefresh.isEnabled = false
                }
            }
        })
        binding.xRefresh.setOnRefreshListener(this)
    }

    override fun initData() {
        super.initData()
        presenter.getPlatformInfo()
        presenter.getBannerList()
        // With the flag off, a one-item list built from the config's app banner image is shown,
        // even though getBannerList was still requested above.
        if (AppFlags.isEnabled().not()) {
            showBanners(ArrayList<BannerModel>().apply { add(BannerModel().apply { imgUrl = ConfigHelper.getImgListModel()?.appBanner?.imgUrl.orEmpty() }) })
        }
    }

    /**
     * 显示
     */
    override fun showBanners(data: ArrayList<BannerModel>) {
        banners = data
        val imgList = ArrayList<String>()
        for (banner in data) {
            imgList.add(banner.imgUrl.orEmpty())
        }
        // imgList keeps the order of data, so a position reported by the gallery indexes straight
        // back into data.
        binding.adGallery.setItems(imgList, binding.llPoint)
        binding.adGallery.setOnAdvertisingClickListener(object : OnAdvertisingClickListener {
            override fun onItemClick(position: Int) {
                presenter.onBannerClick(data[position])
            }

            override fun onPageSelected(position: Int) {
                presenter.onBannerSelected(data[position])
            }
        })
        // The first banner is reported as selected at once; an empty list reports nothing.
        if (data.size > 0) {
            presenter.onBannerSelected(data[0])
        }
    }

    override fun onResume() {
        super.onResume()
        if (banners.size > 0) {
            // Reports the banner at the gallery's current index again whenever the fragment
            // resumes with banners loaded.
            presenter.onBannerSelected(banners[binding.adGallery.curIndex])
        }
    }

    override fun onScrollStart() {
        // The refresh indicator is closed at once; the presenter refreshes only when the flag is
        // on, so otherwise a pull only closes it.
        binding.xRefresh.finishRefreshing()
        if (AppFlags.isEnabled()) {
            presenter.refresh()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each entry maps to a fixed index from 0 to 8, and the presenter decides what each
            // index opens.
            R.id.ll_take_picture -> presenter.onFunctionClick(0, authModel)
            R.id.ll_video_tape -> presenter.onFunctionClick(1, authModel)
            R.id.ll_record -> presenter.onFunctionClick(2, authModel)
            // With the flag off, the screen entry sends -1 instead of 3.
            R.id.ll_screen -> presenter.onFunctionClick(if (AppFlags.isEnabled()) 3 else -1, authModel)
            R.id.ll_file -> presenter.onFunctionClick(4, authModel)
            R.id.ll_hash -> presenter.onFunctionClick(5, authModel)
            R.id.ll_online -> presenter.onFunctionClick(6, authModel)
            R.id.ll_gzh -> presenter.onFunctionClick(7, authModel)
            R.id.ll_web -> presenter.onFunctionClick(8, authModel)
            R.id.tv_feedback -> navigate("/account/FeedBackActivity")
            R.id.ll_message -> navigate("/account/MessageActivity")
            R.id.ll_scan -> startScanWithPermission()
        }
    }

    /**
     * 打开摄像头
     */
    fun startScanWithPermission() {
        // Navigation happens only when both the camera and storage groups are granted; a denial
        // does nothing.
        PermissionRequest.with(context).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(allGranted: Boolean) {
                if (allGranted) {
                    navigate("/home/ScanActivity", PageParams().append("pageType", "1"))
                }
            }
        }).requestPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE)
    }

    /**
     * 处理消息和更新UI
     */
    private fun handleEvent(event: RxEvent) {
        when (event.action) {
            "com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE" -> {
                // The event's payload replaces the cached auth model used by later function
                // clicks.
                authModel = event.serializable as AuthModel
            }

            "com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE" -> {
                // -1 is the default for a missing count, and it leaves the entry unchanged; 0
                // hides the entry and any other value, e.g. 3, shows it.
                val msgCount = event.getLong(-1)
                if (msgCount != -1L) {
                    binding.llMessage.visibility = if (msgCount == 0L) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
