package com.ralbelix.workoutlog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.ui.TrendToggles;

/**
 * Trend toggle checkboxes for the graph shown in R.id.plot.
 */
public class GraphSettingsFragment extends RetainableFragment {

    private Graph graph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.graph_settings, container, false);
        TrendToggles presenter = new TrendToggles(getActivity());
        // Looked up through getActivity() rather than in root, so the plot must belong to a layout already
        // inflated. If it is absent, graph is null.
        graph = (Graph) getActivity().findViewById(R.id.plot);

        presenter.setTrendGraph(graph);
        presenter.setContainer(root.findViewById(R.id.graph_settings_checkboxContainer));
        presenter.setupToggles();
        return root;
    }
}
