/*
 * Shows a drug's detail page through data binding: newInstance stores a ProcureDetailResult and
 * the goods id, and onAttach creates a ProcureDetailViewModel2 around this fragment. onCreateView
 * inflates the layout, sets the view model on the binding and only then hands the binding to the
 * view model. Because onAttach runs first in the lifecycle, the view model exists before
 * onCreateView uses it.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FlipLayoutBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class DrugDetailFragment extends BaseFragment
{

    private ProcureDetailViewModel2 viewModel;

    public static DrugDetailFragment newInstance(ProcureDetailResult result, int id)
    {
        DrugDetailFragment fragment = new DrugDetailFragment();
        Bundle bdl = new Bundle();
        // The whole result object is stored as a Serializable under "result", beside the goods id
        // under "gId".
        bdl.putSerializable("result", result);
        bdl.putInt("gId", id);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.viewModel = new ProcureDetailViewModel2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FlipLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drug_detail, container, false);
        binding.setViewModel(viewModel);
        viewModel.setBinding(binding);
        return binding.getRoot();
    }
}
