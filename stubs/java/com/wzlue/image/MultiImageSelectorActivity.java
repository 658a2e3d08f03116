/* Stand-in for the MultiImageSelector library's picker (com.wzlue.image; not served by any registry). */
package com.wzlue.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the device's images (MediaStore) by path. In single mode a tap returns that image; in
 * multi mode up to the given count are checked and 完成 returns them. The result holds the absolute
 * paths as an ArrayList<String> under "select_result", with RESULT_OK; going back returns nothing.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the mode and count extras are read. The library's camera and preselected-list
        // extras are ignored here, so each pick starts with nothing checked.
        int mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        linearLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (mode == MODE_SINGLE) {
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(paths.get(position));
                    finishWithResult(result);
                }
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.getCheckedItemCount() > maxCount) {
                        listView.setItemChecked(position, false);
                        Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button button = new Button(this);
            button.setText("完成");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the library, the done button stays disabled until an image is chosen;
                    // here it can return RESULT_OK with an empty list. Paths also come back in
                    // list order (newest first), not in the order they were tapped.
                    ArrayList<String> result = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < paths.size(); i++) {
                        if (checked.get(i)) {
                            result.add(paths.get(i));
                        }
                    }
                    finishWithResult(result);
                }
            });
            linearLayout.addView(button);
        }
        setContentView(linearLayout);
    }

    private void finishWithResult(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
