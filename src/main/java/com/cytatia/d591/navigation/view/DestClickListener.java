package com.cytatia.d591.navigation.view;

public interface DestClickListener {
    void onDestClick();
}
