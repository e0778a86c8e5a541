/*
 * Drives sign-in through the launcher, login, registration, Google and forgotten-password screens
 * against canned server replies. A stored user id decides where the launcher goes. Login,
 * registration and social login store the user from a success reply. Failure replies are toasted
 * and stop the flow, as a failed email check does before registering.
 */
package com.youcrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Parser.CrosswordParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTest {

	/**
	 * A success reply body without its braces, which each test wraps in braces; its userId 7 is
	 * what the tests read back.
	 */
	private static final String USER = "'status':'success','message':'Welcome','userId':'7','name':'Ann','email':'ann@example.com'";

	@Test
	public void startShowsSignInAndSendsAStoredUserHome() {
		// With no stored user the launcher stays and its login button opens Login; once signed in
		// it forwards to HomeScreen and finishes.
		SelectLoginOption launcher = start(SelectLoginOption.class);
		click(launcher, R.id.login);
		assertEquals(Login.class.getName(), next(launcher).getComponent().getClassName());

		signIn();
		launcher = start(SelectLoginOption.class);
		assertEquals(HomeScreen.class.getName(), next(launcher).getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void loginStoresTheUserAndGoesHome() throws Exception {
		answer("user/login", "{" + USER + "}");
		Login login = start(Login.class);
		type(login, R.id.email, "ann@example.com");
		type(login, R.id.password, "secret");
		click(login, R.id.login);
		// The password travels in the login request's JSON and the reply's userId is stored.
		assertEquals("secret", sentJson("user/login").getString("password"));
		assertEquals("7", preference().getUserId());
		assertEquals(HomeScreen.class.getName(), next(login).getComponent().getClassName());
	}

	@Test
	public void failedLoginShowsTheServersMessageOrNetworkError() {
		answer("user/login", "{'status':'failure','message':'Wrong password'}");
		Login login = start(Login.class);
		click(login, R.id.login);
		assertEquals("Wrong password", toast());
		assertNull(preference().getUserId());

		// A reply that is not JSON is reported as a network error, not as a server message.
		answer("user/login", "not json");
		click(login, R.id.login);
		assertEquals("Network error", toast());
	}

	@Test
	public void registerSendsTheFormAsMultipartAfterTheMailCheck() {
		// Registration checks the email first; the form then goes out as multipart with a password
		// part.
		answer("user/checkemail", "{'status':'success'}");
		answer("user/register", "{" + USER + "}");
		Registration registration = start(Registration.class);
		type(registration, R.id.name, "Ann");
		type(registration, R.id.email, "ann@example.com");
		type(registration, R.id.password, "secret");
		click(registration, R.id.register);
		assertTrue(sent("user/register").contains("name=\"password\""));
		assertTrue(sent("user/register").contains("secret"));
		assertEquals("Ann", preference().getName());
	}

	@Test
	public void aTakenEmailStopsBeforeRegister() {
		answer("user/checkemail", "{'status':'failure','message':'Email already registered'}");
		Registration registration = start(Registration.class);
		click(registration, R.id.register);
		assertEquals("Email already registered", toast());
		// A failed email check means user/register is never called.
		assertNull(sent("user/register"));
	}

	@Test
	public void googleProfileIsCheckedAndAnUnknownOneGoesOnToRegister() throws Exception {
		answer("user/sociallogin", "{'status':'failure','message':'Not registered'}");
		SelectLoginOption launcher = start(SelectLoginOption.class);
		// The Google profile is handed in directly; an unknown socialId sends the user on to
		// registration with that socialId.
		launcher.setGoogleResponse(CrosswordParser.getInstance(RuntimeEnvironment.getApplication())
				.parseDetail("{\"id\":\"g1\",\"name\":\"Ann\",\"email\":\"ann@example.com\"}"));
		idle();
		assertEquals("g1", sentJson("user/sociallogin").getString("socialId"));
		assertEquals("g1", next(launcher).getStringExtra("socialId"));

		answer("user/sociallogin", "{" + USER + "}");
		Registration registration = start(Registration.class);
		// On the registration screen a known profile fills the email field and stores the returned
		// user.
		registration.setGoogleResponse(CrosswordParser.getInstance(RuntimeEnvironment.getApplication())
				.parseDetail("{\"id\":\"g1\",\"name\":\"Ann\",\"email\":\"ann@example.com\"}"));
		idle();
		assertEquals("ann@example.com", text(registration, R.id.email));
		assertEquals("7", preference().getUserId());
	}

	@Test
	public void googleWithNoAccountOnTheDeviceSendsNothing() {
		SelectLoginOption launcher = start(SelectLoginOption.class);
		// With no Google account on the device, a toast is shown and no social login request is
		// made.
		click(launcher, R.id.google);
		assertEquals("No Google account on this device", toast());
		assertNull(sent("user/sociallogin"));
	}

	@Test
	public void forgotPasswordShowsTheAnswerAndCloses() {
		answer("user/forgotpassword", "{'status':'success','message':'Mail sent'}");
		ForgotPassWord screen = start(ForgotPassWord.class);
		type(screen, R.id.email, "ann@example.com");
		click(screen, R.id.send);
		assertEquals("Mail sent", toast());
		assertTrue(screen.isFinishing());
	}
}
