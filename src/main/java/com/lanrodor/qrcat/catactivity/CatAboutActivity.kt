/*
 * Shows an about screen whose views come from a lazily built binding. onCreate reads that binding
 * first, which inflates the layout and checks the required views, then sets it as the content
 * view. It then attaches an ActivityClickListener to the back image and fills the version text
 * view with a fixed label.
 */
package com.lanrodor.qrcat.catactivity

import androidx.viewbinding.ViewBindings

import bindings.ActivityCatAboutBinding

import listeners.ActivityClickListener

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import com.lanrodor.qrcat.R

class CatAboutActivity : AppCompatActivity() {
    companion object {
        const val defaultMode = 0
    }

    // Inflates the layout and reports the first required view that is missing
    val binding: ActivityCatAboutBinding by lazy {
        val view = layoutInflater.inflate(R.layout.catch_layout_about, null, false)
        // id always holds the view currently being looked up, so the exception names that view;
        // e.g. if the back image is found but the version text is not, id is already
        // R.id.catch_about_version when the throw runs.
        var id = R.id.catch_about_back
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.catch_about_back)
        if (imageView != null) {
            id = R.id.catch_about_version
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.catch_about_version)
            if (textView != null) {
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException here instead of the missing-view error.
                return@lazy ActivityCatAboutBinding(view as LinearLayout, imageView, textView)
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than an integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding runs the lazy block, so a missing required view throws inside
        // onCreate before any listener is set.
        setContentView(binding.root)
        val binding = binding
        binding.imageView.setOnClickListener(ActivityClickListener(this, 1))
        binding.textView.text = "current version 1.5"
    }
}
