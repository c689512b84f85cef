package com.dx.wmx.tool.load.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One page state (loading, error, ...). The instances added to LoadSir.Builder are prototypes:
 * each LoadLayout works on its own copy, made by serialization.
 */
public abstract class Callback implements Serializable {

    private transient View rootView;
    private transient Context context;
    private transient OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /**
     * The layout of this state; 0 shows a blank view.
     */
    protected abstract int onCreateView();

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Inflated once. A click on a state's view asks the page to load again.
     */
    public View getRootView() {
        if (rootView == null) {
            int layoutId = onCreateView();
            rootView = layoutId == 0 ? new View(context) : View.inflate(context, layoutId, null);
            rootView.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    public Callback copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (Callback) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Callback " + getClass().getName() + " cannot be copied", e);
        }
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
