package app.core;

import com.bytedance.sdk.component.d.c.a_2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DuplicateCheckInterceptor extends TaskInterceptor {
	
	@Override
	public void intercept(a_2 task) {
		
		String key = task.o();
		
		Map<String, List<a_2>> list_map = TaskRegistry.getInstance().getTasksByKey();
		// The map is shared, so the lookup, insert and add run under one lock; otherwise two tasks
		// for one key could both move on.
		synchronized (list_map) {
			List<a_2> tasks = list_map.get(key);
			if (tasks == null) {
				tasks = new LinkedList<a_2>();
				list_map.put(key, tasks);
			}
			tasks.add(task);
			// Only the first task for a key moves on; later ones wait in the list.
			if (tasks.size() <= 1) {
				task.g(new NextStage());
			}
		}
	}

	@Override
	public String getName() {
		return "check_duplicate";
	}

}
