/*
 * Backs a score (rating) input in a layout: the constructor copies identity, style, validation and
 * accessibility settings out of a ScoreInfo and subscribes to the shared LayoutState. onCreateView
 * builds a RatingView tied to this model and restores a score already stored in that state under
 * the same identifier. onViewCreated then starts background jobs in the model's scope that react
 * to score changes and refresh data, plus a share job when the event handlers call for it. The
 * state object is the link between the model, its listener and the restored value.
 */
package app.flow.jobs;

import android.content.Context;
import android.support.v4.media.d_2;
import android.view.View;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.android.layout.reporting.a_2;
import com.urbanairship.android.layout.reporting.i_2;

import ui.control.RatingView;

import environment.LayoutState;
import environment.ViewEnvironment;

import lambdas.ModelLambda;

import layout.ScoreInfo;

import profile.CoroutineLauncher;

import runtime.FormLookup;
import runtime.NullChecks;

import style.RegionAdapter;

public final class ScoreLayoutModel extends LayoutModel {
    public final a_2 attributeName;
    /**
     * Key used to find this input's earlier value in the state, so it must not be null.
     */
    public final String identifier;
    public final RegionAdapter style;
    public final boolean isRequired;
    public final String contentDescription;
    public final LayoutState state;

    public ScoreLayoutModel(ScoreInfo info, LayoutState state, d_2 reportBuilder) {
        super(ViewType.SCORE, info.baseInfo.colorInfo, info.baseInfo.channelInfo, info.baseInfo.visibilityInfo, info.baseInfo.eventHandlers, info.baseInfo.behaviors, reportBuilder);
        String identifier = info.identifierInfo.identifier;
        boolean isRequired = info.validationInfo.isRequired;
        String contentDescription = info.accessibilityInfo.contentDescription;
        RegionAdapter regionAdapter = info.style;
        NullChecks.checkParameter(info, "info");
        NullChecks.checkParameter(regionAdapter, "style");
        NullChecks.checkParameter(identifier, "identifier");
        this.style = regionAdapter;
        this.identifier = identifier;
        this.isRequired = isRequired;
        this.contentDescription = contentDescription;
        this.attributeName = info.attributeName;
        this.state = state;
        // Every instance subscribes to the state as soon as it is built, before any view exists.
        state.addListener(new ModelLambda(this, 17));
    }

    @Override
    public final View onCreateView(Context context, ViewEnvironment viewEnvironment) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(viewEnvironment, "viewEnvironment");
        RatingView ratingView = new RatingView(context, this);
        // The view takes this model's id, tying the created view back to the model.
        ratingView.setId(this.viewId);
        // Restores a score that was already entered for this identifier
        i_2 scoreData = (i_2) FormLookup.findInput(this.state, this.identifier);
        // Nothing is restored when no input is stored under the identifier or its value is null;
        // otherwise intValue narrows the stored number to the int the view accepts.
        if (scoreData != null) {
            Number score = scoreData.c;
            if (score != null) {
                ratingView.setSelectedScore(score.intValue());
            }
        }
        return ratingView;
    }

    @Override
    public final void onViewCreated(View view) {
        RatingView ratingView = (RatingView) view;
        NullChecks.checkParameter(ratingView, "view");
        // All jobs run in modelScope, so they share the model's lifetime instead of the view's.
        CoroutineLauncher.launch(this.modelScope, null, null, new ScoreChangeJob(ratingView, this, null), 3);
        // The share job starts only when this check on the event handlers returns true.
        if (com.google.android.gms.internal.measurement.i_2.m(this.eventHandlers)) {
            CoroutineLauncher.launch(this.modelScope, null, null, new ShareJob(ratingView, this, null), 3);
        }
        CoroutineLauncher.launch(this.modelScope, null, null, new RefreshDataJob(this, null), 3);
    }
}
