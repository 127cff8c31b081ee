/*
 * Lazily created singleton that passes analytics events to JHAnalysisApi. Init starts that API,
 * and the two login methods each submit one fixed action name.
 */
package com.jh.game.sdk;

import android.content.Context;

import com.jh.analysis.JHAnalysisApi;

public class Analysis {

    private static Analysis analysis;

    public static Analysis getInstance(){
        if (analysis == null){
            analysis = new Analysis();
        }
        return analysis;
    }

    public void Init (Context context){
        // Checking IsInit first means calling Init again does not initialise the shared API a
        // second time.
        if ( !JHAnalysisApi.getInstance().IsInit){
            JHAnalysisApi.getInstance().Init(context);
        }
    }

    /**
     * 提交登录开始行为
     */
    public void AgentLogin(){
        JHAnalysisApi.getInstance().SubmitAction("UNION_LOGIN_BEGIN");
    }

    /**
     * 提交登录完成行为
     */
    public void AgentLoginSucceed(){
        JHAnalysisApi.getInstance().SubmitAction("UNION_LOGIN_FINISH");
    }


}
