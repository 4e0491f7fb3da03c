package kr.mirino.phoneusage.utils.processshell;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists running processes from the shell's "ps" output. The process name of an app is its package
 * name.
 */
public class ProcessManager {

	public static class Process {
		public String name;
		// ps state letter, "S" = sleeping
		public String state;

		public String getPackageName() {
			return name.split(":")[0];
		}
	}

	/**
	 * Returns an empty list when ps cannot be run.
	 */
	public static List<Process> getRunningApps() {
		List<Process> processes = new ArrayList<Process>();
		try {
			java.lang.Process ps = Runtime.getRuntime().exec("ps");
			BufferedReader reader = new BufferedReader(new InputStreamReader(ps.getInputStream()));
			// header line; the state letter is the column before NAME in both toolbox and toybox ps
			reader.readLine();
			String line;
			while ((line = reader.readLine()) != null) {
				String[] columns = line.trim().split("\\s+");
				if (columns.length < 3) continue;
				Process process = new Process();
				process.state = columns[columns.length - 2];
				process.name = columns[columns.length - 1];
				processes.add(process);
			}
			reader.close();
			ps.waitFor();
		} catch (Exception e) {
		}
		return processes;
	}
}
