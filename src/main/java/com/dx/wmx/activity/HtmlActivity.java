/*
 * Declares an empty activity that inherits all its behavior from AppCompatActivity.
 */
package com.dx.wmx.activity;

import androidx.appcompat.app.AppCompatActivity;

public class HtmlActivity extends AppCompatActivity {
}
