package com.lornenia.lornenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the map image that the "map_key" extra names among the app's drawables.
 */
public class MapView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        String mapKey = getIntent().getStringExtra("map_key");
        ImageView ivMap = findViewById(R.id.ivMap);
        ivMap.setImageResource(getResources().getIdentifier(mapKey, "drawable", getPackageName()));
    }
}
