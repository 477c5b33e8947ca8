/*
 * Holds nine views of a form screen whose root is a LinearLayout, under field names that three
 * constructors fill from different widgets. Each constructor takes the root, a Button and seven
 * more views, and places them in the same fields in different orders. For example, headerLayout
 * ends up as an ImageView, a text input or a LinearLayout depending on which constructor ran.
 * getRoot returns the root field, and nothing records which constructor was used.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public final class FormScreenBinding {
    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }
    public FormScreenBinding(@NonNull LinearLayout root, @NonNull Button submitButton, @NonNull ImageView logoImage,
                              @NonNull AppCompatEditText messageInput,
                              @NonNull LinearLayoutCompat toolbarLayout,
                              @NonNull LinearLayout scrollContainer,
                              @NonNull TextView subjectLabel,
                              @NonNull RecyclerView list, @NonNull TextView fab) {
        // In this form the logo ImageView becomes headerLayout, the message input becomes
        // frameContent, the RecyclerView becomes itemList and the TextView named fab becomes
        // subtitleText.
        this.root = root;
        this.submitButton = submitButton;
        this.headerLayout = logoImage;
        this.frameContent = messageInput;
        this.toolbarLayout = toolbarLayout;
        this.footerLayout = scrollContainer;
        this.titleText = subjectLabel;
        this.itemList = list;
        this.subtitleText = fab;
    }
    /**
     * This form lists logoImage before submitButton and takes TextInputEditText arguments, and
     * that signature is what selects it at the call site. The three text inputs land in
     * headerLayout, frameContent and itemList, and the policy TextView lands in toolbarLayout.
     */
    public FormScreenBinding(@NonNull LinearLayout root, @NonNull ImageView logoImage, @NonNull Button submitButton,
                                    @NonNull TextInputEditText nicknameInput,
                                    @NonNull TextInputEditText emailInput,
                                    @NonNull TextInputEditText phoneInput,
                                    @NonNull TextView subjectLabel,
                                    @NonNull TextView instructions, @NonNull TextView policyButton) {
        this.root = root;
        this.submitButton = submitButton;
        this.footerLayout = logoImage;
        this.headerLayout = nicknameInput;
        this.frameContent = emailInput;
        this.itemList = phoneInput;
        this.titleText = subjectLabel;
        this.subtitleText = instructions;
        this.toolbarLayout = policyButton;
    }

    /**
     * This form stores each argument in the field of the same name.
     */
    public FormScreenBinding(@NonNull LinearLayout root, @NonNull Button submitButton, @NonNull LinearLayout footerLayout,
                              @NonNull FrameLayout frameContent,
                              @NonNull LinearLayout headerLayout,
                              @NonNull RecyclerView itemList,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText, @NonNull TextView toolbarLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.footerLayout = footerLayout;
        this.frameContent = frameContent;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView subtitleText;
    /**
     * Typed View because constructors store a RecyclerView or a TextInputEditText in itemList, and
     * a LinearLayoutCompat or a TextView in toolbarLayout.
     */
    @Nullable
    public final View itemList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View frameContent;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final View footerLayout;
    @Nullable
    public final View toolbarLayout;
}
