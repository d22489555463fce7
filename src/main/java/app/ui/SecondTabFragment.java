/*
 * Fragment that inflates a layout with four clickable views and passes each click, with the
 * clicked view, to the listener given in the constructor. A null listener makes the clicks do
 * nothing.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenrevo.casttotv.tvcasting.R;

public class SecondTabFragment extends Fragment {

    public SecondTabSelectListener listener;

    public SecondTabFragment(SecondTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.streaming_fragment2, viewGroup, false);
        // The listener field is read at click time, so a listener assigned after the view is
        // created still receives clicks.
        view.findViewById(R.id.book_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(v);
                }
            }
        });
        view.findViewById(R.id.book_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(v);
                }
            }
        });
        view.findViewById(R.id.book_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(v);
                }
            }
        });
        view.findViewById(R.id.book_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(v);
                }
            }
        });

        return view;
    }

    /**
     * Calls getActivity() once the view exists and does not use the result.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getActivity();
    }

    /**
     * The view passed in is the one clicked, so its id tells the four targets apart.
     */
    public interface SecondTabSelectListener {
        void onTabClicked(View view);
    }
}
