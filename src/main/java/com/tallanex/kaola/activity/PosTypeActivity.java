/*
 * Shows a grid of POS model names and returns the tapped one to the caller via setResult, as an
 * int "type" extra plus a "posName" extra. Which list is shown depends on the build's CREATE_NAME
 * and on isNewUser(), which compares a stored registration date with a fixed cutoff. The isNew
 * flag computed in onCreate drives the adapter choice, the index-to-type mapping and the array
 * used to read the name.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.PosTypeAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.widget.TopBarView;

public class PosTypeActivity extends BaseActivity {
    TopBarView mTopBar;
    GridView grid_pos;

    private PosTypeAdapter mAdapter;
    /**
     * Set once in onCreate and read later by the grid click handler, so it must be assigned before
     * any tap.
     */
    private boolean isNew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pos_type_list);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.pos_type_list));
        // Registered both with CloseActivity and with the application's activity list.
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Throws during onCreate if the stored register_date is shorter than eight characters or
        // not numeric there.
        isNew = isNewUser();

        final String[] posName = new String[]{"蓝牙C821E", "K10/Q5(27)", "蓝牙G30", "蓝牙K205", "蓝牙M368", "蓝牙C70", "蓝牙AF01", "蓝牙C35E"};
        final String[] posNameNew = new String[]{"蓝牙C821E", "蓝牙G30", "蓝牙K205", "蓝牙C35E"};
        final String[] singlePosName = new String[]{"蓝牙C821E"};

        // Two specific CREATE_NAME values get the one-item list regardless of the user's
        // registration date.
        if (BuildConfig.CREATE_NAME.equals("10000000001") || BuildConfig.CREATE_NAME.equals("10000000002")) {
            mAdapter = new PosTypeAdapter(this, singlePosName, true);
        } else {
            if (isNew) {
                mAdapter = new PosTypeAdapter(this, posNameNew, true);
            } else {
                mAdapter = new PosTypeAdapter(this, posName, false);
            }
        }
        grid_pos.setAdapter(mAdapter);
        grid_pos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent posType = new Intent();
                // The chain maps a grid position to a type. Each line replaces type only when i
                // matches its index and otherwise keeps the earlier value. For an existing user
                // the map is 0→0, 1→1, 2→5, 3→6, 4→2, 5→3, 6→4, 7→0. For a new user, positions 1,
                // 2 and 3 give 5, 6 and 0, so positions 0 and 3 both yield 0.
                int type = i == 1 ? (isNew ? 5 : 1) : i;
                type = i == 2 ? (isNew ? 6 : 5) : type;
                type = i == 3 ? (isNew ? 0 : 6) : type;
                type = i == 4 ? 2 : type;
                type = i == 5 ? 3 : type;
                type = i == 6 ? 4 : type;
                type = i == 7 ? 0 : type;
                posType.putExtra("type", type);
                // The name is read from the same array the new-user or existing-user adapter was
                // built from, with newlines stripped.
                if (isNew) {
                    posType.putExtra("posName", posNameNew[i].replace("\n", ""));
                } else {
                    posType.putExtra("posName", posName[i].replace("\n", ""));
                }
                // Hands the choice back to the caller's onActivityResult and closes the picker.
                setResult(RESULT_OK, posType);
                finish();

            }
        });
    }

    /**
     * Reads the first eight characters of register_date as year, month and day. It returns true
     * when the year is later than the cutoff year, or when the year matches and the month and day
     * are on or after the cutoff; otherwise it returns false.
     */
    private boolean isNewUser() {
        String registerDate = BuildConfig.getSharedPreferences("register_date");
        int year = Integer.parseInt(registerDate.substring(0, 4));
        int month = Integer.parseInt(registerDate.substring(4, 6));
        int day = Integer.parseInt(registerDate.substring(6, 8));
        if (year > 2018) {
            return true;
        } else if (year == 2018 && month > 4) {
            return true;
        } else if (year == 2018 && month == 4 && day > 1) {
            return true;
        } else if (year == 2018 && month == 4 && day == 1) {
            return true;
        }
        return false;
    }

}
