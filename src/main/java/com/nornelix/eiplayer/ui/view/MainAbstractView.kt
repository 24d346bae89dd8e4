/*
 * Declares the view callback contracts, one nested interface per screen area: upgrade, account,
 * login, dubbing, resource library, keywords, live-room monitoring and copywriting. Each contract
 * extends BaseBookView, which extends CommonView, so any implementation is also an MVP view and
 * inherits getAbstractView. That method returns the single MainAbstractView created eagerly in the
 * AbstractViewInstance companion, which is the only shared state here. Nearly every callback has
 * an empty default body, so a screen overrides only the results it handles. MineView.onBind is the
 * one callback declared here with no default, so every MineView must implement it.
 */
package com.nornelix.eiplayer.ui.view

import com.nornelix.eiplayer.base.netreq.load.JsonData
import com.nornelix.eiplayer.bean.AiAudioTxtResp
import com.nornelix.eiplayer.bean.AiTemplateReq
import com.nornelix.eiplayer.bean.AliOSSBean
import com.nornelix.eiplayer.bean.AppUpgradeResp
import com.nornelix.eiplayer.bean.BusinessResp
import com.nornelix.eiplayer.bean.FileResp
import com.nornelix.eiplayer.bean.FontControlResp
import com.nornelix.eiplayer.bean.LiveResp
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp
import com.nornelix.eiplayer.bean.SmartReplyResp
import com.nornelix.eiplayer.bean.TextClassResp
import com.nornelix.eiplayer.bean.TextResp
import com.nornelix.eiplayer.bean.UserBindResp
import com.nornelix.eiplayer.bean.UserResp
import com.nornelix.eiplayer.bean.VoiceClassifyResp
import com.nornelix.eiplayer.ui.adapter.AudioRecordAdapter

/**
 * The outer class is a concrete CommonView, so AbstractViewInstance can instantiate it. ResKuView
 * and WordsView both give default bodies to onEditKu and onDelKu, so a class implementing both
 * must override those two explicitly. Such a class also gets two onAddKu overloads, one taking
 * String and one taking Boolean.
 */
class MainAbstractView : CommonView{
    /**
     * Parent of every screen contract here; it adds no abstract members and only contributes the
     * shared-instance accessor.
     */
    interface BaseBookView : CommonView {
        fun getAbstractView() : MainAbstractView {
            // Delegates to the companion instead of constructing, so every implementer, whatever
            // its screen, gets the identical object.
            return AbstractViewInstance.getAbstractView()
        }
    }

    /** 购物车点击: AudioRecordAdapter's product tap. */
    fun interface OnGoodsListener : AudioRecordAdapter.GoodsItemClickListener

    /**
     * 持有共享的 MainAbstractView 实例
     */
    class AbstractViewInstance {
        companion object{
            /**
             * Created once when the companion loads, so getAbstractView always returns the
             * same shared instance.
             */
            private var mAbstractView : MainAbstractView = MainAbstractView()
            /**
             * Only reads the field; nothing here reassigns it, so repeated calls return the same
             * reference.
             */
            fun getAbstractView() : MainAbstractView {
                return this.mAbstractView;
            }
        }
    }


    /**
     * app版本更新
     *
     */
    interface MainView : BaseBookView {
        /**
         * A screen that ignores upgrade results need not override this; tag is nullable, so
         * overrides must handle null.
         */
        fun appUpgrade(tag: AppUpgradeResp?) {}
    }


    /**
     *
     * 我的
     *
     */
    interface MineView : BaseBookView {
        /**
         * 绑定成功；null 表示已解除绑定
         */
        fun onBind(tag: UserBindResp?)

        /**
         * 用户反馈
         */
        fun onFeedBack(tag: String) {}

        /**
         * 清除绑定
         */
        fun clearBind() {}

        /**
         * 兑换续费码
         */
        fun onConvertCode(tag: UserResp) {}

    }
    /**
     *
     * 登录
     *
     */
    interface LoginView : BaseBookView {
        /**
         * 登录成功
         */
        fun onLogin(user: UserResp) {}
        /**
         * 注册成功
         */
        fun onRegister(tag: String) {}
        /**
         * 忘记密码
         */
        fun onForgetPWD(tag: String) {}

        /**
         * 发送短信
         */
        fun onSendSmsCode(tag: String) {}

        /**
         * 登录信息异常
         */
        fun onLoginErr() {}
    }

    /**
     *
     * 配音
     *
     */
    interface AudioView : BaseBookView {

        /**
         * fileResp is nullable while businessResp is not, so overrides must cope with a call that
         * carries no file.
         */
        fun onFileAdd(businessResp: BusinessResp, fileResp: FileResp?) {}

        /**
         * apiSpeech and sourceList take the same AiAudioTxtResp type, so the callback that fires,
         * not the argument type, tells an override which result arrived.
         */
        fun apiSpeech(tag: AiAudioTxtResp) {}

        fun onAliOSS(aliOSSBean: AliOSSBean) {}

        fun sourceList(soundSources: AiAudioTxtResp) {}
    }

    /**
     *
     * 资源库
     *
     */
    interface ResKuView : BaseBookView {
        /**
         * 删除文件
         */
        fun onFileDel(tag: String) {}
        /**
         * 字幕列表
         */
        fun onFontControlKus(fontControlResp: ArrayList<FontControlResp>) {}
        /**
         * 配音列表
         */
        fun onAudioKus(voiceClassifyResps: ArrayList<VoiceClassifyResp>) {}

        /**
         * 智能回复列表
         */
        fun onReplyKus(smartReplyResp: ArrayList<SmartReplyResp>) {}
        /**
         * 添加或更新分类
         */
        fun onAddKu(tag: String) {}
        /**
         * 编辑分类
         */
        fun onEditKu(tag: String) {}
        /**
         * 删除分级
         */
        fun onDelKu(tag: String) {}
        /**
         * 删除关键词
         */
        fun onDelKeyWord(tag: String) {}
    }

    /**
     *
     * 关键词管理
     *
     */
    interface KeyWordsView : BaseBookView {
        /**
         * 添加关键词
         */
        fun onAddKeyWord(tag: String) {}
        /**
         * 编辑关键词
         */
        fun onEditKeyWord(tag: String) {}
    }

    /**
     * 直播间监控
     */
    interface LiveHomeView : BaseBookView {

        /**
         * liveInfo is non-null here, unlike the nullable liveInfo of livingInterruptRetry, so
         * overrides can use it without a null check.
         */
        fun onLiveInfo(liveInfo: LiveResp) {}

        /**
         * 直播间重试
         */
        fun livingInterruptRetry(liveInfo: LiveResp?, createTask: LiveResp) {}

        /**
         * Receives only the LiveResp, with no error code or message, unlike roomStepErr.
         */
        fun roomRetryErr(createTask: LiveResp) {}

        /**
         * 创建监控任务
         */
        fun onCreateTask(taskInfo: LiveResp?) {}

        /**
         * The code arrives as a String and the message may be null, so overrides should not assume
         * there is text to display.
         */
        fun roomStepErr(code: String, msg: String?) {}

        /**
         * 开始监控直播间
         */
        fun roomStep(data: JsonData<LiveResp>, liveResp: LiveResp) {}

        /**
         * 打开直播间
         */
        fun roomOpen(liveInfo: Any) {}

        /**
         * 获取直播间回复列表
         */
        fun onReplyList(replys: ArrayList<LiveRoomMonitorResp>?) {}

        /**
         * 清空任务
         */
        fun onClearLiveTask(tag: String) {}
    }
    /**
     * 添加提文案
     */
    interface WordsView : BaseBookView {
        /**
         * 文案分类
         */
        fun onTextKus(smartReplyResp: ArrayList<TextClassResp>) {}
        /**
         * 添加文案
         */
        fun onAddText(tag: TextResp,textResp: TextResp) {}
        /**
         * 编辑文案
         */
        fun onEditText(tag: String,textResp: TextResp) {}
        /**
         * 添加分类
         */
        fun onAddKu(tag: Boolean) {}
        /**
         * 编辑分类
         */
        fun onEditKu(tag: String) {}
        /**
         * 删除分级
         */
        fun onDelKu(tag: String) {}
        /**
         * 删除文案
         */
        fun onDelText(tag: String) {}

        /**
         * 通过ai生成模板
         */
        fun addAiTemplate(tag: TextResp?) {}

        /**
         * ai文案分类
         */
        fun sumAiTemplate(type: Int,tag: AiTemplateReq) {}

    }
}
