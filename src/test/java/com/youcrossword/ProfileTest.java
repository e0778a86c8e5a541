/*
 * Covers the signed-in user's screens against canned server replies. Each test starts a screen,
 * enters text or clicks, then checks the request, the toast, the stored preferences or database,
 * and whether the screen closes. Success closes the update and contact forms, while a failed
 * password change leaves its screen open.
 */
package com.youcrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Bean.GameDetailAfterSubmit;

import org.junit.Before;
import org.junit.Test;

/** Profile, settings, password, contact, invitations and subscriptions. */
public class ProfileTest extends AppTest {

	/**
	 * Only the sign-in is needed here; no test downloads games.
	 */
	@Before
	public void signedIn() {
		signIn();
	}

	@Test
	public void theProfileShowsScoreAndRankAndANewNameIsSentAndStored() {
		answer("user/scorerank", "{'status':'success','score':'40','rank':'3'}");
		UserProfile profile = start(UserProfile.class);
		// The name comes from the signed-in user and the rank from user/scorerank.
		assertEquals("Ann", text(profile, R.id.name));
		assertEquals("Rank: 3", text(profile, R.id.rank));

		answer("user/editprofile", "{'status':'success','message':'Saved','userId':'7','name':'Anna','email':'ann@example.com'}");
		UpdateProfile update = start(UpdateProfile.class);
		type(update, R.id.name, "Anna");
		click(update, R.id.send);
		// The edit is sent as a multipart form that includes a userId part, and the name from the
		// reply is stored.
		assertTrue(sent("user/editprofile").contains("name=\"userId\""));
		assertEquals("Anna", preference().getName());
		assertTrue(update.isFinishing());
	}

	@Test
	public void aWrongOldPasswordIsShownAndTheScreenStays() throws Exception {
		answer("user/changepassword", "{'status':'failure','message':'Old password is wrong'}");
		ChangePassWord screen = start(ChangePassWord.class);
		type(screen, R.id.new_password, "new");
		click(screen, R.id.send);
		assertEquals("new", sentJson("user/changepassword").getString("newPassword"));
		assertEquals("Old password is wrong", toast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void settingsMailANewPasswordToTheStoredEmail() throws Exception {
		answer("user/forgotpassword", "{'status':'success','message':'Mail sent'}");
		AppSettings settings = start(AppSettings.class);
		click(settings, R.id.mail_password);
		// The mail goes to the email stored at sign-in; nothing is typed.
		assertEquals("ann@example.com", sentJson("user/forgotpassword").getString("email"));
		assertEquals("Mail sent", toast());
	}

	@Test
	public void logoutForgetsTheUserAndTheStoredGames() {
		database().saveGameSubmitDetail(new GameDetailAfterSubmit("g1"));
		answer("user/logout", "{'status':'success'}");
		AppSettings settings = start(AppSettings.class);
		click(settings, R.id.logout);
		// Logout clears the stored user and the stored submits, then opens the login choice with
		// FLAG_ACTIVITY_CLEAR_TASK so the old screens are cleared from the task.
		assertNull(preference().getUserId());
		assertTrue(database().getAllUnsyncedSubmitGames().isEmpty());
		Intent next = next(settings);
		assertEquals(SelectLoginOption.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void aContactMessageIsSent() throws Exception {
		answer("user/contactus", "{'status':'success','message':'Thank you'}");
		ContactUs contact = start(ContactUs.class);
		type(contact, R.id.subject, "Hello");
		click(contact, R.id.send);
		assertEquals("Hello", sentJson("user/contactus").getString("subject"));
		assertTrue(contact.isFinishing());
	}

	@Test
	public void aUserIsAddedAsFriendAndAnUnknownEmailInvited() throws Exception {
		answer("user/invitefriend", "{'status':'success','friendName':'Bob'}");
		InviteFriends invite = start(InviteFriends.class);
		type(invite, R.id.email, "bob@example.com");
		click(invite, R.id.send);
		// A known email is added as a friend straight away and no invitation is sent.
		assertEquals("Bob is now your friend", toast());
		assertNull(sent("user/invitation"));

		// When invitefriend fails, the same email is sent to user/invitation and its message is
		// toasted.
		answer("user/invitefriend", "{'status':'failure','message':'No user has this email'}");
		answer("user/invitation", "{'status':'success','message':'Invitation sent'}");
		click(invite, R.id.send);
		assertEquals("bob@example.com", sentJson("user/invitation").getString("email"));
		assertEquals("Invitation sent", toast());
	}

	@Test
	public void subscriptionsAreListedAndTheirGamesStored() {
		answer("subscription/list", "{'status':'success','subscriptions':[{'subscriptionId':'s1','subscriptionName':'Monthly'}]}");
		answer("subscription/games", "{'status':'success','games':[{'lbGameId':'g1'}]}");
		ManageSubscriptionActivity screen = start(ManageSubscriptionActivity.class);
		// A reply with no isPurchased field is shown as not purchased.
		assertEquals("Monthly: not purchased", row(screen, 0));
		click(screen, R.id.games);
		// Fetching the subscription games stores them and toasts their count.
		assertEquals("1 games stored", toast());
		assertEquals("g1", database().getGameById("g1").getLbGameId());
	}
}
