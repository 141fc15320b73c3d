/*
 * The Presenter is typed on plain LoadingView, and both feedback fields are non-null strings.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 意见反馈
 */
interface FeedbackContract {
    abstract class Presenter : BasePresenter<LoadingView>() {
        abstract fun submitFeedback(questionType: String, questionContent: String)
    }
}
