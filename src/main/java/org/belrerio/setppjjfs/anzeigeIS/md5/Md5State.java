package org.belrerio.setppjjfs.anzeigeIS.md5;

/*
 * MD5 context: chaining state, processed byte count and input block buffer.
 */
class Md5State {

	/* size = 64 bytes */
	byte buffer[];

	int[] state;
	long count;

	public Md5State() {
		this.buffer = new byte[64];
		this.count = 0L;
		this.state = new int[4];

		this.state[0] = 1732584193;
		this.state[1] = -271733879;
		this.state[2] = -1732584194;
		this.state[3] = 271733878;
	}

	/**
	 * Copies buffer, state and count into fresh arrays, so updating the copy leaves from
	 * unchanged.
	 */
	public Md5State(final Md5State from) {
		this();
		int i;
		for (i = 0; i < buffer.length; i++) {
			buffer[i] = from.buffer[i];
		}
		for (i = 0; i < state.length; i++) {
			state[i] = from.state[i];
		}
		count = from.count;
	}

}
