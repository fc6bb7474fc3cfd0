package ne;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.Objects;

import rf.UiMessage;

/**
 * What the layouts' binding expressions do, for the hand-written bindings with a view model: a
 * field's text bound both ways, an error shown on its field. LiveData is observed for the life of
 * the view, once it is attached (its lifecycle owner is then known).
 */
final class Bindings {
    private Bindings() {
    }

    static <T> void observe(View view, LiveData<T> data, Observer<T> observer) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                LifecycleOwner owner = ViewTreeLifecycleOwner.get(v);
                if (owner != null) data.observe(owner, observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** @={text}: the field's edits go to the data, the data's changes to the field. */
    static void text(EditText field, MutableLiveData<String> text) {
        field.addTextChangedListener(afterEdit(s -> text.setValue(s)));
        observe(field, text, value -> {
            if (!Objects.equals(value, field.getText().toString())) field.setText(value);
        });
    }

    static void text(EditText field, ObservableField<String> text) {
        field.addTextChangedListener(afterEdit(text::set));
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!Objects.equals(text.get(), field.getText().toString())) field.setText(text.get());
            }
        });
    }

    /** app:error="@{error}" */
    static void error(EditText field, LiveData<UiMessage> error) {
        observe(field, error, message -> field.setError(message == null ? null : message.asString(field.getContext())));
    }

    static void error(EditText field, ObservableField<UiMessage> error) {
        error.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                UiMessage message = error.get();
                field.setError(message == null ? null : message.asString(field.getContext()));
            }
        });
    }

    private interface Edit {
        void after(String text);
    }

    private static TextWatcher afterEdit(Edit edit) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edit.after(s.toString());
            }
        };
    }
}
