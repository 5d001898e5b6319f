package unnamed;

import java.util.List;

/**
 * The actor page as ActorClient.fetchActor reads it from api/media/cast/<id>: the cast entry (null
 * when absent), the person's details and the related works.
 */
public final class ActorResult {
    public final CastCredit credit;
    public final PersonDetail person;
    public final List<MediaInfo> relatedWorks;

    public ActorResult(CastCredit credit, PersonDetail person, List<MediaInfo> relatedWorks) {
        this.credit = credit;
        this.person = person;
        this.relatedWorks = relatedWorks;
    }
}
