// Stand-in for Flutter's engine API (io.flutter.*): a fragment that shows a cached FlutterEngine.
// It finds the engine by the id in its arguments when attached, attaches the engine's plugins to its
// activity, shows an empty view (the Dart pages are not in the project) and reports the first frame
// to the engine's renderer once resumed; back presses go to Dart as "popRoute".
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine engine;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
        engine = FlutterEngineCache.getInstance().get(engineId);
        if (engine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + engineId + "'");
        }
        engine.getPlugins().attachToActivity(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (engine.getDartExecutor().isExecutingDart()) engine.getRenderer().onFirstFrame();
    }

    @Override
    public void onDetach() {
        engine.getPlugins().detachFromActivity();
        super.onDetach();
    }

    public void onBackPressed() {
        engine.getNavigationChannel().popRoute();
    }

    public void onNewIntent(Intent intent) {
        if (intent.getData() != null) engine.getNavigationChannel().pushRoute(intent.getData().getPath());
    }

    public void onPostResume() {
        // no Dart isolate to resume
    }

    public void onUserLeaveHint() {
        // no Dart isolate to notify
    }

    public void onTrimMemory(int level) {
        // no Dart isolate to notify
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(arguments);
            return (T) fragment;
        }
    }
}
