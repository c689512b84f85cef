/*
 * Keeps ItemHandlers in a SparseArray keyed by int, which orders entries by ascending key.
 * findHandlerKey scans from the highest key down and returns the key of the first handler whose
 * canHandle accepts. dispatch scans from the lowest key up and calls handle on the first match.
 * When several handlers accept the same input, the two methods can therefore pick different
 * handlers.
 */
package app.core;

import android.util.SparseArray;

import java.util.List;

public class HandlerRegistry
{
	private SparseArray<ItemHandler> handlers = new SparseArray<>();

	// Searches from the last added handler to the first.
	public int findHandlerKey(Object value, int type)
	{
		for (int i = handlers.size() - 1; i >= 0; i--)
		{
			ItemHandler handler = handlers.valueAt(i);

			if (handler.canHandle(value, type))
			{
				return handlers.keyAt(i);
			}
		}

		// Returned when no handler accepts the value, including when the registry is empty.
		return -1;
	}

	public ItemHandler getHandler(int key)
	{
		return handlers.get(key);
	}

	public HandlerRegistry addHandler(int key, ItemHandler handler)
	{
		// An occupied key is refused: the existing handler stays and null is returned instead of
		// this, so a chained call on the result throws NullPointerException.
		if (handlers.get(key) != null)
		{
			return null;
		}

		handlers.put(key, handler);
		return this;
	}

	public HandlerRegistry addHandlers(List<ItemHandler> hlist)
	{
		if (hlist != null)
		{
			// Keys start at 1.
			int counter = 1;
			for (ItemHandler handler : hlist)
			{
				// The result of addHandler is ignored, so a list entry whose key is already taken
				// is dropped. For example, with key 1 taken, a two-item list stores only its
				// second item, at key 2.
				addHandler(counter++, handler);
			}
		}

		return this;
	}

	// Hands the node to the first handler that accepts it.
	public void dispatch(com.bytedance.sdk.dp.proguard.an.a parent, Object node, int type)
	{
		int size = handlers.size();

		for (int i = 0; i < size; i++)
		{
			ItemHandler handler = handlers.valueAt(i);

			if (handler.canHandle(node, type))
			{
				handler.handle(parent, node, type);
				return;
			}
		}
	}
}
