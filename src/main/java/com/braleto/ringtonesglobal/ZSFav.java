package com.braleto.ringtonesglobal;

/**
 * One favourite ringtone, kept by its title. ZSharedP stores a list of these as JSON; two with the
 * same title are equal.
 */
public class ZSFav {

    private String ring;

    public ZSFav(String ring) {
        this.ring = ring;
    }

    public String getRing() {
        return ring;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZSFav && ring.equals(((ZSFav) o).ring);
    }

    @Override
    public int hashCode() {
        return ring.hashCode();
    }
}
