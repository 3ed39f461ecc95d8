/*
 * Handles the confirm button of the edit-clip dialog by replacing one stored clip with the edited
 * text. The old element is removed by its array index and the new text is appended at the end.
 * Because the adapter displays the array in reverse, the edited clip then shows at the top. The
 * full array is saved back to preferences, and the list is then refreshed.
 */
package app.clipboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

public final class ClipEditListener implements DialogInterface.OnClickListener {
    public final ClipAdapter adapter;
    public final ItemId itemId;
    public final EditText editText;
    public final ImageView imageView;

    public ClipEditListener(ClipAdapter adapter, ItemId itemId, EditText editText, ImageView imageView) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.editText = editText;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClipAdapter clipAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(clipAdapter, "this$0");
        ItemId itemId = this.itemId;
        Intrinsics.checkNotNullParameter(itemId, "$actionItemId");
        // JSONArray.remove shifts later elements down; with clips [a, b, c] and index 0, the array
        // becomes [b, c], and the put below makes it [b, c, edited].
        clipAdapter.clips.remove(itemId.index);
        clipAdapter.clips.put(this.editText.getText().toString());
        ImageView imageView = this.imageView;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        JSONArray jsonArray = clipAdapter.clips;
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        SharedPreferences sharedPreferences = context.getSharedPreferences("CLIPS", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only this one of the adapter's two keys is written.
        editor.putString("750a12b9829278b48e0c4220b4ce07f9", jsonArray.toString());
        // apply() writes to disk asynchronously, while the in-memory array is already updated.
        editor.apply();
        // A full refresh is used because removing and appending changes which index every later
        // row maps to.
        clipAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
