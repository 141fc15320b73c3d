/*
 * Gives each screen a binding inflated from its type argument, placed under a shared title bar,
 * and runs initView, initData and initListener in that order. It ties presenters, Rx subscriptions
 * and the progress dialog to the activity so that onDestroy releases them. As a LoadingView, it is
 * what attached presenters use to show loading, toasts and navigation.
 */
package com.solsavio.common.base

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxManager
import dialog.ProgressDialog
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @desc    页面基类: 按泛型创建 ViewBinding, 依次调用 initView, initData, initListener
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), LoadingView {
    /**
     * Assigned in onCreate before initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    /** 标题栏, 调用 build() 后显示 */
    val titleBuilder: TitleBuilder by lazy { TitleBuilder(this, findViewById(com.solsavio.common.R.id.title_bar)) }

    private val rxManager = RxManager()
    private val presenters = mutableListOf<BasePresenter<*>>()
    /**
     * Built on first use; onDestroy's dismiss builds it if it never was.
     */
    private val progressDialog by lazy { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(this, layoutInflater)
        // A vertical LinearLayout stacks the title bar above the binding root, which fills the
        // rest.
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        layoutInflater.inflate(com.solsavio.common.R.layout.view_title_bar, content, true)
        content.addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        setContentView(content)
        // The views exist before these run, so overrides may use binding directly.
        initView()
        initData()
        initListener()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    /**
     * 创建I层并绑定当前页面, 页面销毁时解绑
     */
    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        // Needs a no-argument constructor that newInstance can call; otherwise reflection throws.
        val presenter = cls.getDeclaredConstructor().newInstance()
        presenter.attach(this, this, this)
        presenters.add(presenter)
        return presenter
    }

    /**
     * 沉浸式状态栏, 内容须自行让出状态栏高度
     */
    fun immersiveBar(): ImmersiveBar = ImmersiveBar(window)

    fun addDisposable(disposable: Disposable) {
        rxManager.add(disposable)
    }

    fun setClickListeners(listener: View.OnClickListener, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    fun setOnTextChangedListener(watcher: TextWatcher, vararg editTexts: EditText?) {
        editTexts.forEach { it?.addTextChangedListener(watcher) }
    }

    fun showViews(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    fun hideViews(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    fun getInputText(editText: EditText?): String {
        // Trims the text; a null field or null text gives an empty string.
        return editText?.text?.toString()?.trim() ?: ""
    }

    fun isEmpty(vararg texts: String?): Boolean {
        // True if any text is null or empty; with no arguments it returns false.
        return texts.any { TextUtils.isEmpty(it) }
    }

    override fun showLoading() {
        // Skipped while finishing, so the dialog is not shown on a window being torn down.
        if (!isFinishing) {
            progressDialog.show()
        }
    }

    override fun hideLoading() {
        progressDialog.dismiss()
    }

    override fun showToast(msg: String?) {
        // Null or empty messages show nothing.
        if (!msg.isNullOrEmpty()) {
            ToastUtil.show(msg, this)
        }
    }

    override fun navigate(path: String, params: PageParams?): Activity? {
        PageParams.navigate(this, path, params)
        // Returns this activity, not the page opened by PageParams.navigate.
        return this
    }

    override fun onDestroy() {
        // The dialog is dismissed and presenters are detached before disposables are cleared and
        // super runs.
        progressDialog.dismiss()
        presenters.forEach { it.detach() }
        rxManager.clear()
        super.onDestroy()
    }
}
