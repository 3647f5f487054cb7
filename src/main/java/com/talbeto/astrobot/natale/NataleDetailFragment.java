/*
 * Shows one table of the current chart, chosen by the argument "value". The fragment gets
 * NataleMainViewModel scoped to the activity, so it reads the same profile and chart as the other
 * fragments of that activity. The title comes from value, the profile name from the current
 * profile, and the list from the chart. Each chart delivered builds a new adapter of the chosen
 * kind, and the exit button navigates back to the home fragment.
 */
package com.talbeto.astrobot.natale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talbeto.astrobot.R;
import com.talbeto.astrobot.databinding.NataleDetailFragmentBinding;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.natale.adapters.NataleDetailAspectsAdapter;
import com.talbeto.astrobot.natale.adapters.NataleDetailCuspsAdapter;
import com.talbeto.astrobot.natale.adapters.NataleDetailElementsAdapter;
import com.talbeto.astrobot.natale.adapters.NataleDetailPlanetsAdapter;
import com.talbeto.astrobot.natale.adapters.NataleDetailZodPointsAdapter;

/**
 * One table of the current chart, by the argument "value": 1 planets, 2 elements, 3 zodiac points,
 * 4 houses, 5 aspects.
 */
public class NataleDetailFragment extends Fragment {

    /**
     * Set in onCreateView. The observers below run only while the view's lifecycle is active, so
     * they touch it only while the view exists.
     */
    private NataleDetailFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NataleDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the argument this defaults to 1, the planets. requireArguments throws when there
        // is no arguments bundle at all. A value outside 1 to 5 makes titoli[value - 1] throw
        // ArrayIndexOutOfBoundsException.
        int value = requireArguments().getInt("value", 1);
        // The ViewModel is scoped to the activity and not to this fragment, so a profile or chart
        // set by another fragment of the activity shows here.
        NataleMainViewModel mViewModel = new ViewModelProvider(requireActivity()).get(NataleMainViewModel.class);
        // The ids are in the order of value. Example: value 3 gives index 2 and the title
        // pn_title_3.
        int[] titoli = {R.string.pn_title_1, R.string.pn__title_2, R.string.pn_title_3, R.string.pn_title_4, R.string.pn_title_5};
        binding.textViewDetailTitle.setText(titoli[value - 1]);
        binding.recyDetail.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.buttonDetailExit.setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_nataleDetailFragment_to_nataleHomeFragment));
        // A null profile leaves the summary text as it was.
        mViewModel.getCurrentProfile().observe(getViewLifecycleOwner(), profilo -> {
            if (profilo != null) binding.textViewDetailProfileSummary.setText(profilo.getName());
        });
        // LiveData hands over any value already set as soon as the view is active, and then each
        // new value, so the table fills at once if a chart exists.
        mViewModel.getNatale().observe(getViewLifecycleOwner(), natale -> mostra(value, natale));
    }

    private void mostra(int value, APINataleResponse natale) {
        // A null chart leaves the list with the adapter it already had.
        if (natale == null) return;
        switch (value) {
            case 1: {
                NataleDetailPlanetsAdapter adapter = new NataleDetailPlanetsAdapter(requireActivity());
                adapter.setData(natale.planets);
                binding.recyDetail.setAdapter(adapter);
                break;
            }
            case 2: {
                NataleDetailElementsAdapter adapter = new NataleDetailElementsAdapter(requireActivity());
                adapter.setData(natale.elements);
                binding.recyDetail.setAdapter(adapter);
                break;
            }
            case 3: {
                NataleDetailZodPointsAdapter adapter = new NataleDetailZodPointsAdapter(requireActivity());
                adapter.setData(natale.zodiacPoints);
                binding.recyDetail.setAdapter(adapter);
                break;
            }
            case 4: {
                NataleDetailCuspsAdapter adapter = new NataleDetailCuspsAdapter(requireActivity());
                adapter.setData(natale.housecusps);
                binding.recyDetail.setAdapter(adapter);
                break;
            }
            // Any value other than 1 to 4 ends here, so an unexpected value shows the aspects.
            default: {
                NataleDetailAspectsAdapter adapter = new NataleDetailAspectsAdapter(requireActivity());
                adapter.setData(natale.aspects);
                binding.recyDetail.setAdapter(adapter);
            }
        }
    }
}
