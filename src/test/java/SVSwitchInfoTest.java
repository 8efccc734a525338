/*
 * Runs SVSwitchInfo on members built from device and slot types alone. Checks the model name, port
 * counts, port types and X positions that it writes back into each of the first three.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SVSwitchInfoTest {

	/**
	 * Fills just deviceType and the two slot types, the fields from SVApplet.readStack's six that
	 * bear on layout.
	 */
	static SVStackMember member(String deviceType, String slot1Type, String slot2Type) {
		SVStackMember member = new SVStackMember();
		member.deviceType = deviceType;
		member.Slot1Type = slot1Type;
		member.Slot2Type = slot2Type;
		return member;
	}

	@Test
	public void devicesAndModulesGiveModelPortsAndPositions() {
		SVStackMember[] members = {
			member("cisco WS-C3512-XL", "NA", "NA"),
			member("cisco WS-C2924M-XL", "WS-X2931-XL", "100BFX"),
			member("cisco WS-C9999-XL", "UNKNOWN", "WS-X2951-XL"),
			new SVStackMember() };	// past the count, so never read

		new SVSwitchInfo(members, 3);

		assertEquals("Catalyst 3512-XL", members[0].switchBoxName);
		assertEquals(3, members[0].slot0ModuleType);
		// 14 is 12 ports that take no GBIC plus 2 gigabit ports, which is why SVAppletTest finds
		// gig0/1 at index 12.
		assertEquals(14, members[0].slot0PortNumbers);
		assertEquals(6, members[0].slot0PortType);
		assertEquals(71, members[0].X0);
		assertEquals(0, members[0].slot1PortNumbers);
		assertEquals(0, members[0].slot2PortNumbers);

		assertEquals("Catalyst 2924M-XL", members[1].switchBoxName);
		assertEquals(1, members[1].slot0ModuleType);
		assertEquals(24, members[1].slot0PortNumbers);
		assertEquals(1, members[1].slot0PortType);
		assertEquals(1, members[1].slot1PortNumbers);
		// SVAppletTest finds this model's slot-1 gigabit port at the same x, 300.
		assertEquals(300, members[1].X1);
		assertEquals(3, members[1].slot1PortType);
		assertEquals(2, members[1].slot2PortNumbers);
		assertEquals(525, members[1].X2);
		assertEquals(2, members[1].slot2PortType);

		// An unknown device is drawn as a 3508G-XL; an UNKNOWN slot stays empty.
		assertEquals("Catalyst 3508G-XL", members[2].switchBoxName);
		assertEquals(3, members[2].slot0ModuleType);
		assertEquals(8, members[2].slot0PortNumbers);
		assertEquals(3, members[2].slot0PortType);
		assertEquals(0, members[2].slot1PortNumbers);
		// A slot with no ports keeps its X at 0.
		assertEquals(0, members[2].X1);
		assertEquals(1, members[2].slot2PortNumbers);
		assertEquals(630, members[2].X2);
		// WS-X2951-XL gives one port of type 5, the port SVAppletTest sees named atm2/1.
		assertEquals(5, members[2].slot2PortType);
	}
}
