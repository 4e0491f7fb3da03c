/*
 * Keeps a list of running AsyncTask requests tagged with string keys: addTask records a task and
 * starts it, and subclasses call removeTask with the task's key when it finishes.
 */
package kr.solbedor.ads.loader;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

public abstract class AdTaskManager {
	
	protected ArrayList<AsyncRequestTask> tasks = new ArrayList<SolbedorImageLoader.AsyncRequestTask>();
	
	protected void addTask(AsyncRequestTask task){
		tasks.add(task);
		
		task.execute();
	}
	
	protected void removeTask(String key){
		
		AsyncRequestTask task = null;
		
		for(AsyncRequestTask item : tasks){
			
			// Only the first task with a matching key is removed; any duplicates stay in the list.
			if(item.getKey().equals(key)){
				task = item;
				break;
			}
			
		}
		
		if(task != null){
			tasks.remove(task);
		}else{
			Log.e("Solbedor", "There's not task has the key!");
		}
		
	}
	
	protected abstract class AsyncRequestTask extends AsyncTask<Void, Void, Void> {
		
		protected String url;
		protected String key;
		
		public AsyncRequestTask(String key, String url){
			
			if(!url.contains("http")){
				this.url = "http://" + url;
			}else{
				this.url = url;
			}
			
			this.key = key;
		}
		
		public String getUrl(){
			return url;
		}
		
		public String getKey(){
			return key;
		}
	}

}
