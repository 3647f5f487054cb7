/*
 * Produces integer positions for an animated arc. getPosizione sweeps back and forth between
 * posizioneReady_MIN and posizioneScanning_MAX by velocità per call. daStandByAReady and
 * daReadyAStandby move two separate counters between the standby and ready positions by a fixed
 * step and then hold them there, and resetPosizioni returns both counters to their starting ends.
 * The sweep direction lives in aumentaPosizione, which both transition methods also overwrite, so
 * calling them between sweep calls can change the sweep direction until the next bound is reached.
 */
package com.talbeto.astrobot.droideui;

public class Arco {

    public int posizioneStandBy;
    public int posizioneReady_MIN;
    public int posizioneScanning_MAX;
    public int velocità;
    public int velolitaStandByReady;

    public int posizioneAttuale;
    private Boolean aumentaPosizione = false;
    public int posizioneAttualeStandByToReady;
    public int posizioneAttualeReadyToStandby;

    /**
     * Example: Arco(10, 20, 5, 100) gives a sweep range of 10 to 30 and a transition step of
     * max(1, 90/42) = 2.
     */
    public Arco (int posizioneReady_MIN, int posizioneAMPScanning, int velocità, int posizioneStandBy){
        this.posizioneReady_MIN=posizioneReady_MIN;
        this.posizioneAttuale=posizioneReady_MIN;
        this.posizioneScanning_MAX=posizioneReady_MIN+posizioneAMPScanning;
        this.velocità=velocità;
        this.posizioneStandBy = posizioneStandBy;

        // step per frame of the standby <-> ready transition, covering the distance in 42 steps
        this.velolitaStandByReady = Math.max(1, Math.abs(posizioneStandBy-posizioneReady_MIN)/42);
        // Starts both transition counters at their origins; the Math.max above keeps the step at
        // least 1, so a distance under 42 still advances.
        resetPosizioni();
    }

    /**
     * Needed before a transition is repeated, since each transition method holds its counter at
     * the target once it is reached.
     */
    public void resetPosizioni(){
        this.posizioneAttualeStandByToReady = posizioneStandBy;
        this.posizioneAttualeReadyToStandby = posizioneReady_MIN;
    }
    public int getPosizione (){
        // Reverses at the ends: at or past posizioneScanning_MAX it turns downward, and it turns
        // upward only on exact equality with posizioneReady_MIN. With min 10, max 30 and step 5,
        // successive calls return 15, 20, 25, 30, 25, 20, 15, 10, 15.
        if (( this.posizioneAttuale>= this.posizioneScanning_MAX) | (this.posizioneAttuale==this.posizioneReady_MIN )){
            if (this.posizioneAttuale>= this.posizioneScanning_MAX)
                this.aumentaPosizione = false;
            else this.aumentaPosizione = true;
        }
        if (aumentaPosizione)this.posizioneAttuale=this.posizioneAttuale + this.velocità;
        else this.posizioneAttuale=this.posizioneAttuale - this.velocità;

        return this.posizioneAttuale;
    }

    /**
     * Steps toward posizioneReady_MIN by velolitaStandByReady, snaps to it once within 5 or one step, and
     * stays there on later calls.
     */
    public int daStandByAReady(){
        // Example with standby 100, ready 10 and step 2: calls return 98, 96 and so on down to 16
        // and 14, then 10 once the gap falls below 5.
        if (Math.abs(this.posizioneAttualeStandByToReady-this.posizioneReady_MIN) < 5 || Math.abs(this.posizioneAttualeStandByToReady-this.posizioneReady_MIN) <= this.velolitaStandByReady)
            this.posizioneAttualeStandByToReady = this.posizioneReady_MIN;
        else {
            // Sets aumentaPosizione from which side of the target the counter is on, so the
            // counter moves down from above and up from below.
            if (( this.posizioneAttualeStandByToReady>= this.posizioneReady_MIN) | (this.posizioneAttualeStandByToReady <= this.posizioneReady_MIN )) {
                if (this.posizioneAttualeStandByToReady >= this.posizioneReady_MIN)
                    this.aumentaPosizione = false;
                else this.aumentaPosizione = true;
            }
            if (aumentaPosizione) this.posizioneAttualeStandByToReady = this.posizioneAttualeStandByToReady + this.velolitaStandByReady;
            else this.posizioneAttualeStandByToReady = this.posizioneAttualeStandByToReady - this.velolitaStandByReady;
        }
        return this.posizioneAttualeStandByToReady;
    }

    /**
     * Mirror of daStandByAReady: moves its own counter from posizioneReady_MIN toward
     * posizioneStandBy with the same step and the same snapping rule, then keeps returning
     * posizioneStandBy.
     */
    public int daReadyAStandby(){
        if (Math.abs(this.posizioneAttualeReadyToStandby-this.posizioneStandBy) < 5 || Math.abs(this.posizioneAttualeReadyToStandby-this.posizioneStandBy) <= this.velolitaStandByReady)
            this.posizioneAttualeReadyToStandby = this.posizioneStandBy;
        else {
            if (( this.posizioneAttualeReadyToStandby>= this.posizioneStandBy) | (this.posizioneAttualeReadyToStandby <= this.posizioneStandBy )) {
                if (this.posizioneAttualeReadyToStandby >= this.posizioneStandBy)
                    this.aumentaPosizione = false;
                else this.aumentaPosizione = true;
            }
            if (aumentaPosizione) this.posizioneAttualeReadyToStandby = this.posizioneAttualeReadyToStandby + this.velolitaStandByReady;
             else this.posizioneAttualeReadyToStandby = this.posizioneAttualeReadyToStandby - this.velolitaStandByReady;
        }
        return this.posizioneAttualeReadyToStandby;
    }
}
