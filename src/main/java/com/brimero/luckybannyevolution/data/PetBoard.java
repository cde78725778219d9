package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

/**
 * Board that owns every pet actor. A pet's index in pets is its tier, and
 * GameSettings.petsCountByEvolution (one counter per level 0..17) has to stay in step with the
 * pets that exist.
 */
public class PetBoard extends Group {
    private MainGame game;
    private CoinBurst coinBurst;
    private GameUtils utils = GameUtils.getInstance();
    private GameConfig gameConfig = GameConfig.getInstance();
    public Array<PetActor> pets = new Array<PetActor>();
    /**
     * These timers are static, so all boards share them and they keep running through resetPets
     * and reloadPets.
     */
    static float eggTimer = 0, magnetTimer = 0;
    private int room0Count, room1Count, room2Count, room3Count;
    private MergeEffect mergeEffect;
    private Group mergeLayer, effectLayer;
    /**
     * One texture per evolution level 0..17. createPet indexes this array by level, so a level
     * outside that range throws and is caught there.
     */
    private AtlasRegion[] petTextures = new AtlasRegion[18];
    float mergeCheckTimer = 0;
    boolean mergeAvailable = false;

    /**
     * Constructor
     *
     * @param game MainGame object
     */
    public PetBoard(MainGame game) {
        this.game = game;
        mergeLayer = new Group();
        addActor(mergeLayer);
        effectLayer = new Group();
        addActor(effectLayer);
        // The effect layer is added after the merge layer, so merge effects draw above the pets.
        for (int i = 0; i < 18; i++)
            petTextures[i] = game.assets.getRegion("b" + i);
        //add pets to scene
        for (int i = 0; i < 18; i++)
            for (int count = 0; count < GameSettings.petsCountByEvolution[i]; count++)
                addPet(i);
        // coinBurst does not exist yet at this point, which is why refreshPetStates checks it
        // for null.
        refreshPetStates();

        mergeEffect = new MergeEffect(game);
        effectLayer.addActor(mergeEffect);
        coinBurst = new CoinBurst(game);
        mergeLayer.addActor(coinBurst);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Duplicates in room 0 are polled once per second, not every frame. mergeAvailable can lag by up to a
        // second, so the magnet check below asks the game state again.
        mergeCheckTimer += delta;
        if (mergeCheckTimer > 1f) {
            mergeCheckTimer = 0;
            mergeAvailable = game.progressTracker.hasDuplicatesInTier(0);
        }
        // spawn a new egg when the timer runs out and there is room for it
        if (eggTimer <= gameConfig.upgradeValues[0][GameSettings.boosterLevels[0]])
            eggTimer += delta;
        // Eggs spawn only while room 0 holds fewer than GameConfig.petSlotCount pets. The timer
        // stops growing once past the limit, so an egg appears on the first frame a slot frees up.
        if (eggTimer > gameConfig.upgradeValues[0][GameSettings.boosterLevels[0]] && room0Count < GameConfig.petSlotCount) {
            eggTimer = 0;
            addNewPet(0);
            loadCounts();
        }
        // magnet powerup active
        if (GameSettings.magnetActive) {
            // The magnet timer advances only while mergeAvailable is set.
            if (magnetTimer <= gameConfig.upgradeValues[5][GameSettings.boosterLevels[5]] && mergeAvailable)
                magnetTimer += delta;
            // re-check that the power-up is still active
            if (magnetTimer > gameConfig.upgradeValues[5][GameSettings.boosterLevels[5]] && mergeAvailable
                    && game.progressTracker.hasDuplicatesInTier(0)) {
                tryMagnetMerge();
                magnetTimer = 0;
            }
        }
    }

    /**
     * Drag pets when needed
     *
     * @param xDrag
     * @param yDrag
     */
    public void dragPets(float xDrag, float yDrag) {
        for (int i = 0; i < pets.size; i++) {
            pets.get(i).dragTo(xDrag, yDrag);
        }
    }

    /**
     * Called when merged pets are replaced by the new one
     */
    public void onMergeDone() {
    }

    /**
     * Called when the magnet starts moving two pets together
     */
    public void onMergeStart() {
    }

    /**
     * Called when merged pet has higher evolution level
     */
    public void onHigherPet() {
    }

    /**
     * Refreshes which pets are enabled for the current room
     */
    public void refreshPetStates() {
        for (int i = 0; i < pets.size; i++) {
            updatePetEnabled(pets.get(i));
        }
        if (coinBurst != null)
            coinBurst.setVisible(GameSettings.currentRoom == 0);
    }

    /**
     * @return Pet amount at all
     */
    public int getPetCount() {
        return pets.size;
    }

    /**
     * @param tier
     * @return PetActor located at required tier position
     */
    public PetActor getPet(int tier) {
        // tier is a plain index into pets. There is no bounds check, so an index out of range
        // throws.
        return (pets.get(tier));
    }

    /**
     * Removes all pets and clears their counts
     */
    public void resetPets() {
        // Pending actions are cleared first, so no queued move or merge runnable fires on a pet
        // that is being thrown away.
        for (int i = 0; i < pets.size; i++) {
            pets.get(i).clearActions();
            pets.get(i).addAction(Actions.removeActor());
        }
        pets.clear();
        for (int i = 0; i < 18; i++)
            GameSettings.petsCountByEvolution[i] = 0;

        // Refresh the room totals so egg spawning sees the emptied board.
        loadCounts();
    }

    /**
     * Load save pets from GameSettings and create them
     */
    public void reloadPets() {
        // The counters are kept here; the pets are rebuilt from them.
        for (int i = 0; i < pets.size; i++) {
            pets.get(i).clearActions();
            pets.get(i).addAction(Actions.removeActor());
        }
        pets.clear();
        for (int i = 0; i < 18; i++)
            for (int count = 0; count < GameSettings.petsCountByEvolution[i]; count++)
                addPet(i);
        refreshPetStates();
        loadCounts();
        updatePetPositions();
    }

    /**
     * Load pet amounts per room from the game state
     */
    private void loadCounts() {
        room0Count = game.progressTracker.countPetsInTier(0);
        room1Count = game.progressTracker.countPetsInTier(1);
        room2Count = game.progressTracker.countPetsInTier(2);
        room3Count = game.progressTracker.countPetsInTier(3);
        room3Count = game.progressTracker.countPetsInTier(4);
    }

    /**
     * Enables only the pets whose level belongs to the current room
     *
     * @param pet
     */
    private void updatePetEnabled(PetActor pet) {
        // Each room shows a band of levelsPerRoom levels. With a value of 6, room 0 shows 0..5,
        // room 1 shows 6..11 and room 2 shows 12..17. Any other room hides every pet.
        switch (GameSettings.currentRoom) {
            case 0:
                pet.setVisible(pet.getLevel() < GameConfig.levelsPerRoom ? true : false);
                break;
            case 1:
                pet.setVisible(pet.getLevel() >= GameConfig.levelsPerRoom && pet.getLevel() < GameConfig.levelsPerRoom * 2 ? true : false);
                break;
            case 2:
                pet.setVisible(pet.getLevel() >= GameConfig.levelsPerRoom * 2 && pet.getLevel() < GameConfig.levelsPerRoom * 3 ? true : false);
                break;
            default:
                pet.setVisible(false);
                break;
        }
    }

    /**
     * Tiers must equal list indices. Call this after any removal, because removals shift the later
     * indices.
     */
    public void updatePetPositions() {
        for (int i = 0; i < pets.size; i++) {
            pets.get(i).setTier(i);
        }
    }

    /**
     * Try to merge pet at specific tier position
     *
     * @param tier
     */
    private void tryMergeAt(int tier) {
        // Merges with the first other pet of the same level whose bounds pass the
        // Intersector.overlaps check. Level 17 is the last level and never merges.
        for (int t = 0; t < pets.size; t++) {
            if (pets.get(tier).getLevel() == pets.get(t).getLevel() && t != tier && pets.get(tier).getLevel() < 17) {
                if (Intersector.overlaps(pets.get(tier).getBounds(), pets.get(t).getBounds())) {
                    mergePets(tier, t);
                    return;
                }
            }
        }
    }

    /**
     * Called when magnet is booster is used, find two pets and merge them
     */
    private void tryMagnetMerge() {
        // levels of the first room, eggs excluded
        for (int i = 1; i < GameConfig.levelsPerRoom; i++) {
            // A counter above 1 is not enough: pets being dragged are skipped, so a pair may still
            // not be found.
            if (GameSettings.petsCountByEvolution[i] > 1) {
                int index1 = -1;
                // find pet index with specific level
                for (int j = 0; j < pets.size; j++) {
                    if (pets.get(j).getLevel() == i && !pets.get(j).isDragging()) {
                        index1 = j;
                        break;
                    }
                }
                // find another pet with the same level
                int index2 = -1;
                if (index1 > -1) {
                    for (int j = index1 + 1; j < pets.size; j++) {
                        if (pets.get(j).getLevel() == i && !pets.get(j).isDragging()) {
                            index2 = j;
                            break;
                        }
                    }
                }
                if (index1 > -1 && index2 > -1) {
                    onMergeStart();
                    game.audio.play("audio/magnet.mp3");
                    // The pets are held by reference: a merge during the 0.33 s move shifts the
                    // indices, so they are looked up again when the move ends. A pet merged away
                    // meanwhile is no longer in the list, and then nothing is merged.
                    final PetActor pet1 = pets.get(index1);
                    final PetActor pet2 = pets.get(index2);
                    pets.get(index2).addAction(Actions.sequence(Actions.moveTo(pets.get(index1).getX(), pets.get(index1).getY(),
                            0.33f), Actions.run(new Runnable() {
                        public void run() {
                            int at1 = pets.indexOf(pet1, true), at2 = pets.indexOf(pet2, true);
                            if (at1 > -1 && at2 > -1)
                                mergePets(at1, at2);
                        }
                    })));
                    // At most one pair is merged per magnet cycle.
                    break;
                }
            }
        }
    }

    /**
     * Merge two pets , remove previous one and create higher one on 2nt pet location
     *
     * @param index1
     * @param index2
     */
    private void mergePets(int index1, int index2) {
        utils.log("Try to mergeTwoPets ....");
        // The best level is read before merging, so onHigherPet fires only when the new pet beats
        // the previous best.
        int bestPet = game.progressTracker.getHighestEvolution();
        if (index1 >= pets.size) {
            utils.log("mergeTwoPets ERROR");
            return;
        }
        if (index2 >= pets.size) {
            utils.log("mergeTwoPets ERROR");
            return;
        }
        // The level is taken from index1; callers only pair pets of equal level.
        int level = pets.get(index1).getLevel();

        // Hold the second pet by reference, because removing index1 shifts the indices after it.
        PetActor pet = pets.get(index2);
        float xNewPet = pets.get(index2).getX(), yNewPet = pets.get(index2).getY();
        if (pets.get(index1).isFeeding())
            coinBurst.hide();
        if (pets.get(index2).isFeeding())
            coinBurst.hide();
        GameSettings.petsCountByEvolution[level]--;
        pets.get(index1).clearActions();
        pets.get(index1).setVisible(false);
        pets.get(index1).remove();
        pets.removeValue(pets.get(index1), false);
        GameSettings.petsCountByEvolution[pet.getLevel()]--;
        pet.clearActions();
        pet.setVisible(false);
        pet.remove();
        pets.removeValue(pet, false);

        // The new pet is appended at the end of pets and then placed where the second pet stood.
        addPetAfterMerge(level + 1);
        pets.peek().setPosition(xNewPet, yNewPet);

        // Levels 6 and 12, and pets hidden in another room, get no merge effect.
        if (pets.peek().getLevel() != 6 && pets.peek().getLevel() != 12 && pets.peek().isVisible())
            mergeEffect.playMergeEffect(xNewPet, yNewPet, pets.peek().getWidth(), pets.peek().getWidth());
        updatePetPositions();
        loadCounts();
        onMergeDone();

        if (pets.peek().getLevel() > bestPet)
            onHigherPet();

        GameSettings.petMerges++;
        game.audio.play("audio/merge_pets.mp3");
        game.audio.play(game.assets.nextMergeSound());
    }

    /**
     * Add a new pet that drops onto the board and count it
     */
    private void addNewPet(int level) {
        // Only eggs dropped by the timer go through here. They are counted, while addPet leaves
        // the counters alone.
        createPet(level, true);
        GameSettings.petsCountByEvolution[pets.peek().getLevel()]++;
    }

    /**
     * Add pet when merge finished
     *
     * @param level
     */
    private void addPetAfterMerge(int level) {
        createPet(level, false);
        GameSettings.petsCountByEvolution[pets.peek().getLevel()]++;
    }

    public void addPet(int level) {
        createPet(level, false);
    }

    /**
     * Create a pet actor and add it to the board
     *
     * @param level
     */
    private void createPet(final int level, final boolean isDropNeeded) {
        // The new pet takes the next free index as its tier.
        final int tier = pets.size;
        try {
            pets.add(new PetActor(game, petTextures[level], level, tier, isDropNeeded) {
                @Override
                public void onPressed() {
                    if (!isDropping()) {
                        if (getLevel() == 0) {
                            // Tapping an egg (level 0) hatches it into a random level from 1 up to
                            // the value for booster 4. The counters move one pet from level 0 to
                            // the new level.
                            final int newLevel = utils.randomInt(1, gameConfig.upgradeValues[4][GameSettings.boosterLevels[4]]);
                            setLevel(newLevel);
                            GameSettings.petsCountByEvolution[0]--;
                            GameSettings.petsCountByEvolution[newLevel]++;
                            game.audio.playWithVolume("audio/crack_egg.mp3", utils.randomFloat(1f, 1.2f));
                            // The dropping flag blocks further taps during the 0.4 s hop. The
                            // texture is swapped at the top of the hop.
                            setDropping(true);
                            setDragging(false);
                            addAction(Actions.sequence(Actions.moveBy(0, 50, 0.2f, Interpolation.sineOut), Actions.run(new Runnable() {
                                public void run() {
                                    setTexture(game.assets.getRegion("b" + newLevel));
                                }
                            }), Actions.moveBy(0, -50, 0.2f, Interpolation.pow2In), Actions.scaleTo(1, 0.9f, 0.1f),
                                    Actions.scaleTo(0.9f, 1, 0.1f), Actions.run(new Runnable() {
                                        public void run() {
                                            setDropping(false);
                                        }
                                    })));
                        }
                    }
                }

                @Override
                public void onReleased() {
                    // A merge is tried only after a real drag. The range check guards against a
                    // tier that no longer matches the list.
                    if (getTier() > -1 && getTier() < pets.size && isDragging())
                        tryMergeAt(getTier());
                }

                @Override
                public void onFeedStarted() {
                    GameSettings.coffeeUsed++;
                    // The coin burst is centred on the pet: half its width, minus 20.
                    coinBurst.burst(getX() + getWidth() * 0.5f - 20, getY() + 5);
                }

                @Override
                public void onFeedFinished() {
                    coinBurst.hide();
                }
            });

            mergeLayer.addActor(pets.peek());
            updatePetEnabled(pets.peek());
            loadCounts();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            if (Gdx.app.getType() == Application.ApplicationType.Android)
                game.platformServices.showLongToast("Pets - index out of bounds");
        }
    }
}
