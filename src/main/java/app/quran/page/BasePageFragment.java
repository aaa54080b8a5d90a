/*
 * Empty subclass of Fragment that adds no members or behaviour.
 */
package app.quran.page;

import androidx.fragment.app.Fragment;

public class BasePageFragment extends Fragment {
}
