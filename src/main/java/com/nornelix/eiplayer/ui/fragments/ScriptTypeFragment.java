/*
 * Shows one category's script items in a RecyclerView with spacing. The items and the category
 * title arrive through the arguments set by newInstance. A tap opens the detail screen with the
 * tapped position and the title. A null or empty list leaves the list without an adapter.
 */
package com.nornelix.eiplayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.ScriptResp;
import com.nornelix.eiplayer.ui.activitys.ScriptDetailActivity;
import com.nornelix.eiplayer.ui.adapter.ScriptTypeAdapter;
import com.nornelix.eiplayer.ui.view.SpaceDecoration;

import java.io.Serializable;
import java.util.List;

public class ScriptTypeFragment extends Fragment {

    private ScriptTypeAdapter scriptTypeAdapter;
    public static ScriptTypeFragment newInstance(List<ScriptResp.ScriptInfo.ScriptItem> param,String title) {
        ScriptTypeFragment fragment = new ScriptTypeFragment();
        Bundle args = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("param", (Serializable) param);
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_script_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The decoration is added to the RecyclerView from the newly inflated view.
        recyclerView.addItemDecoration(new SpaceDecoration());

        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        List<ScriptResp.ScriptInfo.ScriptItem> param = (List<ScriptResp.ScriptInfo.ScriptItem>)getArguments().get("param");
        String title = getArguments().getString("title");
        if (param == null || param.isEmpty()){
            return;
        }
        scriptTypeAdapter = new ScriptTypeAdapter(getContext(), param, new ScriptTypeAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Passes the index within this category and the category title, not the item
                // itself.
                ScriptDetailActivity.startActivity(getContext(),position,title);
            }
        });
        recyclerView.setAdapter(scriptTypeAdapter);
    }
}
