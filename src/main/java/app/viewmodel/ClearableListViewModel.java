/*
 * A ViewModel that keeps an ElementArray which must be empty when the model is cleared.
 * `onCleared` throws if any element is still held and otherwise sets the array's size to zero.
 * `bufferPool` is static and shared by every instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collections.ElementArray;

import support.KeyedInstance;

public class ClearableListViewModel extends ViewModel {
    public static final KeyedInstance bufferPool = new KeyedInstance(21);
    public final ElementArray elements = new ElementArray();

    @Override
    public final void onCleared() {
        int size = this.elements.size;
        // The exception message is the string form of the first held element.
        if (size > 0) {
            throw new IllegalStateException(String.valueOf(this.elements.values[0]));
        }
        ElementArray elements = this.elements;
        Object[] objArr = elements.values;
        for (int i = 0; i < size; i++) {
            objArr[i] = null;
        }
        elements.size = 0;
    }
}
