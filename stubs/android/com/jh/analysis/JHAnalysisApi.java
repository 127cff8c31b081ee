// Stand-in for the JH analytics library, which no registry serves: it keeps and logs each action
// instead of sending it.
package com.jh.analysis;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JHAnalysisApi {

    private static final JHAnalysisApi instance = new JHAnalysisApi();

    public boolean IsInit;
    public final List<String> actions = new ArrayList<>();

    public static JHAnalysisApi getInstance() {
        return instance;
    }

    public void Init(Context context) {
        IsInit = true;
        Log.i("JHAnalysis", "Init " + context.getPackageName());
    }

    public void SubmitAction(String action) {
        actions.add(action);
        Log.i("JHAnalysis", "SubmitAction " + action);
    }
}
