/*
 * Shows a list of saved clip strings in a RecyclerView, reading them as a JSON array from the
 * "CLIPS" shared preferences when the adapter is built. The constructor picks one of two stored
 * keys depending on the fragment's type. Binding shows the array in reverse, so the last element
 * appears first. Each row carries an ItemId linking its position to an array index, and the click
 * listeners use it to find the clip they act on.
 */
package app.clipboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AccessibilityUtils;
import app.log.Logs;
import app.ui.listeners.ClickDispatcher;

import com.nordalin.android.systemmoncon.R;
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity;

import events.GlobalEventListener;
import lookup.KeyLookup;

import org.json.JSONArray;

import ui.service.GlobalEventHandler;

import kotlin.jvm.internal.Intrinsics;
import app.common.ui.SharedUtils;

public final class ClipAdapter extends RecyclerView.Adapter {
    public GlobalEventListener presenter;
    public final Fragment fragment;
    public JSONArray clips;

    public ClipAdapter(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        try {
            this.fragment = fragment;
            // Fragments that are not the FAB-click type read a different key and return early,
            // skipping the registration below.
            if (!(fragment instanceof ClipboardManagerActivity.ClipsFragmentFabClick)) {
                Context context = fragment.requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("CLIPS", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
                String string = sharedPreferences.getString("5f9a4086da8647dbb33c94f193ce0009", null);
                // A missing key gives an empty list, so the adapter shows zero rows rather than
                // failing.
                clips = string != null ? new JSONArray(string) : new JSONArray();
                return;
            }
            Context context1 = fragment.requireContext();
            SharedPreferences sharedPreferences = context1.getSharedPreferences("CLIPS", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
            String string = sharedPreferences.getString("750a12b9829278b48e0c4220b4ce07f9", null);
            clips = string != null ? new JSONArray(string) : new JSONArray();
            int initialValue = ClipboardManagerActivity.initialValue;
            // The GlobalEventHandler bound to this adapter is registered only when
            // isAndroidQOrLater returns false.
            if (!AccessibilityUtils.isAndroidQOrLater()) {
                KeyLookup.register(new GlobalEventHandler(this, 1), "80936daafb60cef81a42d8a48a0f93e6");
            }
        } catch (Throwable undeclared) {
            // A JSONException from malformed stored text is checked, so it is rethrown here
            // unchecked and the constructor fails.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final int getItemCount() {
        // Each array element is exactly one row.
        return clips.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClipViewHolder clipViewHolder = (ClipViewHolder) viewHolder;
        SharedUtils.LOGGER.logMessage("Position: " + position + " -> JALength: " + clips.length());
        // Position and index run in opposite directions; with 3 clips the last index is 2, so
        // position 0 shows index 2 and position 2 shows index 0.
        int length = clips.length() - 1;
        ItemId itemId = new ItemId(position, length - position);
        String optString = clips.optString(length - position);
        View view = clipViewHolder.itemView;
        // The same ItemId goes on the row, text and image, so any listener can recover the array
        // index from whichever view was clicked.
        view.setTag(itemId);
        TextView textView = view.findViewById(R.id.textView);
        textView.setTag(itemId);
        textView.setText(optString);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setTag(itemId);
        imageView.setOnClickListener(new ClickDispatcher(3, imageView, this));
        view.setOnClickListener(new ClipClickListener(this, 8));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.systemmoncon_components_clipboardmanager_clipboard_manager_clip_view, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026arent,false\n            )");
        return new ClipViewHolder(inflate);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
