/*
 * Holds two order lists behind two tab labels and swaps between them with show and hide, not
 * replace, so a list that was left keeps its state. fragList index, fragment tag and selectState
 * all use the same numbers: 0 for doingText and 1 for finishText. Clicks reach onClick, which
 * calls showTab, which updates the fragments and then the label colors.
 */
package com.dorrivan.dybr.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.zhy.zhylib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders tab of Home: two OrderFragments, 进行中 (state "1") and 已完成 (state "2"), switched
 * by the two tab texts. A tab's fragment is added the first time it is shown.
 */
public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.doingText)
    TextView doingText;
    @BindView(R.id.finishText)
    TextView finishText;
    private List<Fragment> fragList;
    /**
     * Index of the visible fragment in fragList. It starts at 0 because init shows fragment 0.
     */
    private int selectState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        fragList = new ArrayList<>();
        fragList.add(newOrderFragment("1"));
        fragList.add(newOrderFragment("2"));
        // Only the first list is added at start. Its tag "0" lets showTab find it later by index.
        getChildFragmentManager().beginTransaction().add(R.id.orderFrameLayout, fragList.get(0), "0").commit();
        setTabColor(0);
    }

    /**
     * OrderFragment reads its "state" argument and sends it as the order type.
     */
    private Fragment newOrderFragment(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    private void setTabColor(int tag) {
        // The selected index colors its own label orange and the other light_text. For example, 1
        // gives doingText light_text and finishText orange.
        doingText.setTextColor(getResources().getColor(tag == 0 ? R.color.orange : R.color.light_text));
        finishText.setTextColor(getResources().getColor(tag == 1 ? R.color.orange : R.color.light_text));
    }

    private void showTab(int tag) {
        if (selectState == tag) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Tags are the index turned into a string. Example: selectState 0 and the first tap on
        // finishText looks up "1", finds nothing, adds fragList.get(1) under tag "1", shows it and
        // hides fragList.get(0). Later taps find both tags and only show and hide.
        if (getChildFragmentManager().findFragmentByTag(tag + "") == null) {
            fragmentTransaction.add(R.id.orderFrameLayout, fragList.get(tag), tag + "");
        }
        fragmentTransaction.show(fragList.get(tag));
        // Hides the old selection before selectState is overwritten, so the previous index is
        // still known.
        fragmentTransaction.hide(fragList.get(selectState));
        fragmentTransaction.commit();
        selectState = tag;
        setTabColor(tag);
    }

    @OnClick({R.id.doingText, R.id.finishText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doingText:
                showTab(0);
                break;
            case R.id.finishText:
                showTab(1);
                break;
        }
    }
}
