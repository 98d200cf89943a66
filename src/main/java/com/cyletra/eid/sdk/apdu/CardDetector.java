/*
 * Builds a CardSession for one card reader by testing the card's ATS bytes against an ordered list
 * of card profiles. The constructor fixes that order, and detect() reads the ATS and walks the
 * profiles in turn. The first matching profile whose type is 4, 16 or 17 picks the protocol
 * object, and its patterns become the session entries. With no such match, or a null or empty ATS,
 * detect() builds a DefaultProtocol session whose entries come from Type18Detector. Session,
 * protocol and reader are linked both ways, so the protocol can reach its session.
 */
package com.cyletra.eid.sdk.apdu;

import com.cyletra.eid.sdk.abstractReader.CardReader;

import java.util.ArrayList;

public final class CardDetector
{
	private CardProfile currentProfile;
	private CardReader reader;
	private ArrayList<CardReader> readers;
	private ArrayList<CardProfile> profiles;
	private Type18Detector defaultInfo;

	public CardDetector(CardReader reader)
	{
		currentProfile = null;
		this.reader = null;
		readers = new ArrayList<CardReader>();
		profiles = null;
		this.reader = reader;
		readers.add(reader);
		profiles = new ArrayList<CardProfile>();
		// The order of insertion is the order detect() tries the profiles, so an earlier profile
		// wins when several match.
		profiles.add(new AidSelector());
		profiles.add(new EidCardProfile());
		profiles.add(new Type17Detector());
		
	}
	
	/**
	 * Returns null only when no reader was given; with a reader, a session is always built.
	 */
	public final CardSession detect()
	{
		CardSession session = null;
		
		if (reader != null) {
			byte[] ats = reader.GetCardATS();
			if (ats != null && ats.length != 0 ) {
				AbstractEidCard card = null;
				for (int i=0; i<profiles.size(); i++) {
					currentProfile = profiles.get(i);
					if (currentProfile.matches(ats)) {
						session = new CardSession();
						// A matching profile with a type other than 4, 16 or 17 leaves card null,
						// so the loop goes on to the next profile.
						switch (currentProfile.type)
						{
						case 4:
							card = new Type4Protocol();
							break ;
						case 16:
							card = new Type16Protocol();
							break ;
						case 17:
							card = new Type17Protocol();
							break ;
						}
						
						if (card != null) {
							break;
						}
					}
				}			
				
				if (card != null) {
					card.setCardReader(reader);
					session.commands = card;
					session.reader = reader;
					// currentProfile still holds the winning profile here, because the break
					// leaves the loop right after the match.
					session.entries = currentProfile.patterns;
					card.cardSession = session;
					return session;
				} else {
					// no profile matched: fall back to the default protocol
					session = new CardSession();
					card = new DefaultProtocol();
					defaultInfo = new Type18Detector();
					card.setCardReader(reader);
					session.commands = card;
					session.reader = reader;
					session.entries = defaultInfo.patterns;
					card.cardSession = session;
					return session;
				}
				
				
				
			} else {
				// A null or empty ATS skips all matching and gets the same default session,
				// returned through the final return.
				session = new CardSession();
				AbstractEidCard card = new DefaultProtocol();
				defaultInfo = new Type18Detector();
				card.setCardReader(reader);
				session.commands = card;
				session.reader = reader;
				session.entries = defaultInfo.patterns;
				card.cardSession = session;
				
			}
		}
		
		return session;
	}
	
	
}
