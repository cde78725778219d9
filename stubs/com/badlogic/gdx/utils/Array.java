// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.utils;

/** An ordered, resizable list; size is the number of items. */
public class Array<T> {
	public int size;
	private Object[] items = new Object[16];

	public void add(T value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T) items[index];
	}

	/** Removes the first item that is value (identity) or equals it; true if one was removed. */
	public boolean removeValue(T value, boolean identity) {
		int i = indexOf(value, identity);
		if (i < 0) return false;
		System.arraycopy(items, i + 1, items, i, size - i - 1);
		items[--size] = null;
		return true;
	}

	/** The index of the first item that is value (identity) or equals it, or -1. */
	public int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++) {
			Object item = items[i];
			if (identity ? item == value : (value == null ? item == null : value.equals(item))) return i;
		}
		return -1;
	}

	/** The last item. */
	@SuppressWarnings("unchecked")
	public T peek() {
		if (size == 0) throw new IllegalStateException("Array is empty.");
		return (T) items[size - 1];
	}

	public void clear() {
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
