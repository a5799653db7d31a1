/*
 * Tests GetSetting two ways: as a separate process that Servers runs against a live naming service
 * and SettingsServer holding one settings file, and through its static parseSetting, whose result
 * is read back from static fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.SSModule.Servers;

import org.junit.Test;

/**
 * 001's GetSetting: list mode against a running SettingsServer, and the split of a setting path.
 */
public class GetSettingTest {

	@Test
	public void listModePrintsExportLinesWithQuotesEscaped() throws Exception {
		Servers servers = new Servers(new String[0], Servers.file("list", "app/motto=it's here", "i1/app/host=i1host"));
		try {
			String[] result = servers.run("GetSetting", "-l", "--", "MOTTO,app/motto", "HOST,i1/app/host",
					"-ORBInitRef", servers.nameService);
			assertEquals("0", result[0]);
			// Each NAME,path pair becomes an export line, and a single quote inside the value
			// closes the quoted string, adds an escaped quote and reopens it.
			assertTrue(result[1], result[1].contains("export MOTTO='it'\\''s here'\n"));
			assertTrue(result[1], result[1].contains("export HOST='i1host'\n"));
		} finally {
			servers.stop();
		}
	}

	@Test
	public void parseSettingSplitsInstanceApplicationAndName() {
		GetSetting.parseSetting("i/a/b/n");
		assertEquals("i", GetSetting.instance);
		assertEquals("a/b", GetSetting.application);
		assertEquals("n", GetSetting.settingName);
	}
}
